package app.deposit;

import org.json.JSONArray;

// 支付提供商
public final class ProviderItem {
    public String code = "";
    public String name;
    public String description;
    public JSONArray banks;      // 该提供商下可选银行列表
    /** Comma-separated amount chips, e.g. "50,100,200"; read by ReloadProviderFragment. */
    public String amountRange = "";

    /**
     * Adapters that display items through toString show name.
     */
    @Override
    public final String toString() { return this.name; }
}
