// Stand-in for the Gensee SDK: the kind of room joined.
package com.gensee.common;

public enum ServiceType {
    /** A webcast. */
    ST_CASTLINE,
    /** A training class. */
    ST_TRAINING,
    /** A meeting. */
    ST_MEETING
}
