package com.peldevo.longlonglc;

public final class Manifest
{
    public final static class permission
    {
        /**
         * The permission name is prefixed with the application id com.peldevo.longlonglc.
         */
        public static final java.lang.String JPUSH_MESSAGE = "com.peldevo.longlonglc.permission.JPUSH_MESSAGE";
    }
}
