package com.google.firebase.l;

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

/** {@link f_2} implementation that reads heartbeat state from storage. */
public class d_2 implements f_2 {

  private Provider<g_2> a_4;
  private final Executor b;

  /* ThreadFactory to handle threads creation for heartbeat-information-executor */
  private static final ThreadFactory c =
      r -> new Thread(r, "heartbeat-information-executor");

  private d_2(Context context, Set<e_2> heartBeatDependencies) {
    // Starts its single worker on demand. With a core size of 0 no thread stays alive, and at most
    // one thread runs the queued work, ending after 30 idle seconds. The unbounded queue holds
    // tasks instead of rejecting them.
    this(
        new Lazy<>(() -> g_2.a(context)),
        heartBeatDependencies,
        new ThreadPoolExecutor(
            /* corePoolSize= */ 0,
            /* maximumPoolSize= */ 1,
            /* keepAliveTime= */ 30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(),
            c));
  }

  public static Component<f_2> b() {
    return Component.builder(f_2.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.setOf(e_2.class))
        .factory(
            container ->
                new d_2(
                    container.get(Context.class),
                    container.setOf(e_2.class)))
        .build();
  }

  @Override
  public f_2.a a(String heartBeatTag) {
    boolean sdkHeartBeatResult;
    boolean globalHeartBeatResult;

    // One timestamp feeds both checks, so the per-tag result and the global result are judged at
    // the same instant.
    long currentMillis = System.currentTimeMillis();
    sdkHeartBeatResult =
        a_4.get().d(heartBeatTag, currentMillis);
    globalHeartBeatResult = a_4.get().c(currentMillis);
    // Both flags are tested first, because each single-flag branch below would also match when
    // both are true.
    if (sdkHeartBeatResult && globalHeartBeatResult) {
      return f_2.a.COMBINED;
    } else if (globalHeartBeatResult) {
      return f_2.a.GLOBAL;
    } else if (sdkHeartBeatResult) {
      return f_2.a.SDK;
    }

    return f_2.a.NONE;
  }

  d_2(
      Provider<g_2> storageProvider,
      Set<e_2> heartBeatDependencies,
      Executor executor) {
    this.a_4 = storageProvider;
    this.b = executor;
  }
}
