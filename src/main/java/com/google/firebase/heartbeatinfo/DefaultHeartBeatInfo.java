/*
 * Works out which heartbeat kinds are due for a tag. It asks a storage object whether an SDK
 * heartbeat for that tag and a global heartbeat are each due at the current time, then folds the
 * two answers into one of four codes. The component definition registers the class with the
 * component container, which supplies the Android Context and the set of heartbeat consumers. The
 * private constructor wraps the storage lookup in a Lazy, so the storage object is not created
 * until getHeartBeatCode first calls the provider.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** {@link HeartBeatInfo} implementation that reads heartbeat state from storage. */
public class DefaultHeartBeatInfo implements HeartBeatInfo {

  private Provider<HeartBeatInfoStorage> storageProvider;
  private final Executor b;

  /* ThreadFactory to handle threads creation for heartbeat-information-executor */
  private static final ThreadFactory c =
      r -> new Thread(r, "heartbeat-information-executor");

  /**
   * Used by the component factory. The pool has a core size of 0 and a maximum of 1 and takes an
   * unbounded queue, so submitted tasks wait in line and run one at a time on a single named
   * thread. That thread is allowed to end after 30 seconds idle.
   */
  private DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> heartBeatDependencies) {
    this(
        new Lazy<>(() -> HeartBeatInfoStorage.getInstance(context)),
        heartBeatDependencies,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            c));
  }

  /**
   * Declares Context as required and asks for the full set of HeartBeatConsumer instances, which
   * may be empty. The factory pulls both from the container when HeartBeatInfo is first requested.
   */
  public static Component<HeartBeatInfo> component() {
    return Component.builder(HeartBeatInfo.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.setOf(HeartBeatConsumer.class))
        .factory(
            container ->
                new DefaultHeartBeatInfo(
                    container.get(Context.class),
                    container.setOf(HeartBeatConsumer.class)))
        .build();
  }

  @Override
  public HeartBeat getHeartBeatCode(String heartBeatTag) {
    boolean sdkHeartBeatResult;
    boolean globalHeartBeatResult;

    // The time is read once so that both storage checks judge the same instant.
    long currentMillis = System.currentTimeMillis();
    sdkHeartBeatResult =
        storageProvider.get().shouldSendSdkHeartBeat(heartBeatTag, currentMillis);
    globalHeartBeatResult = storageProvider.get().shouldSendGlobalHeartBeat(currentMillis);
    // The both-true case must be tested first. For example, sdk=true and global=true gives
    // COMBINED; only global gives GLOBAL; only sdk gives SDK; neither gives NONE.
    if (sdkHeartBeatResult && globalHeartBeatResult) {
      return HeartBeat.COMBINED;
    } else if (globalHeartBeatResult) {
      return HeartBeat.GLOBAL;
    } else if (sdkHeartBeatResult) {
      return HeartBeat.SDK;
    }

    return HeartBeat.NONE;
  }

  /**
   * Package-private so a storage provider and an executor can be passed in directly instead of
   * being built from a Context.
   */
  DefaultHeartBeatInfo(
      Provider<HeartBeatInfoStorage> storageProvider,
      Set<HeartBeatConsumer> heartBeatDependencies,
      Executor executor) {
    this.storageProvider = storageProvider;
    this.b = executor;
  }
}
