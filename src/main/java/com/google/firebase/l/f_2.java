package com.google.firebase.l;

/** Tells which heartbeats are due for an SDK tag. */
public interface f_2 {

  /** The heartbeats due: none, the tag's, the global one, or both. */
  enum a {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }

  a a(String heartBeatTag);
}
