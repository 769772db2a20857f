// Stand-in for the Gensee SDK: whether the room's broadcast runs.
package com.gensee.routine;

public enum State {
    S_STOPPED, S_RUNNING, S_PAUSED
}
