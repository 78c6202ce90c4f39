package com.google.firebase.heartbeatinfo;

/** Marks a component that consumes heartbeats; the heartbeat info is given the set of them. */
public interface HeartBeatConsumer {}
