/*
 * Holds one message with three strings, an int status and a boolean, and tracks which fields are
 * set in bitField0_. A default instance is built once in the static block and registered with
 * MessageBase. dynamicMethod is the single hook the base class calls to get new instances,
 * builders, schema info, the default instance or the shared parser.
 */
package app.core;

public final class ClientInfo extends MessageBase<ClientInfo, ClientInfo.Builder> implements MessageOrBuilder {
    private static final ClientInfo DEFAULT_INSTANCE;
    private static volatile ProtoParser<ClientInfo> PARSER;
    /**
     * Presence bits are 1 status, 2 enabled, 4 packageName, 8 appVersion and 16 deviceId, so a
     * value of 20 means only packageName and deviceId are set.
     */
    private int bitField0_;
    private String packageName_ = "";
    private String appVersion_ = "";
    private String deviceId_ = "";

    public static final class Builder extends MessageBase.BuilderBase<ClientInfo, Builder> implements MessageOrBuilder {
        public Builder() {
            super(ClientInfo.defaultInstance());
        }
    }

    static {
        ClientInfo clientInfo = new ClientInfo();
        DEFAULT_INSTANCE = clientInfo;
        MessageBase.registerDefaultInstance(ClientInfo.class, clientInfo);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is translated through MethodKindIndex.ordinals before the switch, so case
        // numbers are entries of that table rather than the raw argument; an entry outside 1 to 7
        // throws.
        switch (MethodKindIndex.ordinals[i - 1]) {
            case 1:
                return new ClientInfo();
            case 2:
                return new Builder();
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StatusVerifier.INSTANCE, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking on the class, and
                // PARSER is volatile so a thread that reads it non-null sees a fully built parser.
                ProtoParser<ClientInfo> protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (ClientInfo.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new MessageBase.DefaultParser<>();
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasAppVersion() {
        return (this.bitField0_ & 8) != 0;
    }

    /**
     * Returns the stored value whether or not the field was set, so use hasAppVersion to tell an
     * explicit value from the default.
     */
    public final String getAppVersion() {
        return this.appVersion_;
    }

    public final boolean hasDeviceId() {
        return (this.bitField0_ & 16) != 0;
    }

    public final String getDeviceId() {
        return this.deviceId_;
    }

    private int status_;
    private boolean enabled_;

    public final boolean hasStatus() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getStatus() {
        int numberOf = StatusCodes.numberOf(this.status_);
        // A mapped number of 0 is reported as 1, so getStatus never returns 0.
        return numberOf == 0 ? 1 : numberOf;
    }

    public final boolean hasEnabled() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasPackageName() {
        return (this.bitField0_ & 4) != 0;
    }

    public final String getPackageName() {
        return this.packageName_;
    }
}
