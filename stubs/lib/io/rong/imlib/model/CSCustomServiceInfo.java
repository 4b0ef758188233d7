/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves: what the user tells the customer service when a customer service chat starts.
 */
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private final String name;

    private CSCustomServiceInfo(Builder builder) {
        this.name = builder.name;
    }

    public static class Builder {
        private String name;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(this);
        }
    }
}
