package com.google.firebase.l;

/** Marks a component that consumes heartbeats; the heartbeat info is given the set of them. */
public interface e_2 {}
