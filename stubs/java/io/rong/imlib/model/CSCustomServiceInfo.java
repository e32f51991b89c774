// Stand-in for RongCloud IM's CSCustomServiceInfo (an instant-messaging service, not rebuilt): a plain stand-in; the visitor's details for a customer-service chat, which nothing here reads.
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    private final String nickName;
    private final String referrer;

    private CSCustomServiceInfo(Builder builder) {
        this.nickName = builder.nickName;
        this.referrer = builder.referrer;
    }

    /**
     * Only nickName and referrer are taken; the SDK's Builder takes many other visitor fields.
     */
    public static class Builder {
        private String nickName;
        private String referrer;

        public Builder() {
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        public Builder referrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(this);
        }
    }
}
