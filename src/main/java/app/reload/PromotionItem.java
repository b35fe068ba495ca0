/*
 * Immutable promotion entry. name and code are read out up front, and details keeps the raw JSON
 * object so its terms can be read later.
 */
package app.reload;

import org.json.JSONObject;

/**
 * A promotion offered with a deposit: the name shown in the promotion spinner, the code sent as
 * "pn_ce" and the terms ("tnc") shown by PromotionDialog.
 */
public final class PromotionItem {
    public final String name;
    public final String code;
    public final JSONObject details;

    public PromotionItem(String name, String code, JSONObject details) {
        this.name = name;
        this.code = code;
        this.details = details;
    }

    /**
     * Spinner adapters show each item through toString.
     */
    @Override
    public String toString() {
        return this.name;
    }
}
