/*
 * Builds a VipState holding the given isVip and vipLevel and sets it on the supplied Config
 * builder.
 */
package unnamed;

public final class VipStateWriter implements ProtoWriter {
    public final boolean isVip;
    public final int vipLevel;

    @Override
    public void writeTo(ConfigBuilder configBuilder) {
        ProtoBuilder builder = VipState.newBuilder();
        boolean current = ((VipState) builder.instance).getIsVip();
        // 仅在值不同时写入 isVip
        if (current != isVip) {
            builder.copyOnWrite();
            VipState.setIsVip((VipState) builder.instance, isVip);
        }
        // vipLevel is always written, unlike isVip. copyOnWrite precedes each change to a
        // builder's instance.
        builder.copyOnWrite();
        VipState.setVipLevel((VipState) builder.instance, vipLevel);
        VipState state = (VipState) builder.build();
        configBuilder.copyOnWrite();
        Config.setVipState((Config) configBuilder.instance, state);
    }

    public VipStateWriter(boolean isVip, int vipLevel) {
        this.isVip = isVip;
        this.vipLevel = vipLevel;
    }
}
