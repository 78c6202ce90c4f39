package com.google.firebase.heartbeatinfo;

/** Tells which heartbeats are due for an SDK tag. */
public interface HeartBeatInfo {

  /** The heartbeats due: none, the tag's, the global one, or both. */
  enum HeartBeat {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }

  HeartBeat getHeartBeatCode(String heartBeatTag);
}
