// Stand-in for the Baijiayun SDK: the roles a user can have in a live room.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2), Visitor(3);

        private final int type;

        LPUserType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /** The role with this number; an unknown number is a student. */
        public static LPUserType from(int type) {
            for (LPUserType userType : values()) {
                if (userType.type == type) {
                    return userType;
                }
            }
            return Student;
        }
    }
}
