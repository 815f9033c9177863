/*
 * Each nested class is an event type posted through the event bus, and subscribers choose events
 * by parameter type.
 */
package com.melnonex.shugege.model;

/**
 * Events passed between screens on the event bus.
 */
public class Events {

    /**
     * Carries no data; the type alone is the message.
     */
    public static class ChangeThemeColor {
    }

    /**
     * name must be one of MainActivity's tab names; MainActivity ignores any other name.
     */
    public static class SwitchTab {
        private final String name;

        public SwitchTab(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class MePageRefresh {
    }

    public static class AliPaySuccess {
    }

    public static class ClonseH5Activity {
    }
}
