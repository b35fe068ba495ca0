/*
 * Mutable data for one wallet tile. The string fields start empty rather than null, and both
 * selection flags start false.
 */
package app.account;

/**
 * One wallet of the wallet screen (the main wallet or a game platform's). selectedAsFrom and
 * selectedAsTo mark the wallet chosen as the transfer's source or target.
 */
public class Wallet {
    public String walletCode = "";
    public String imageUrl = "";
    public String name = "";
    public String balance = "";
    public boolean selectedAsFrom;
    public boolean selectedAsTo;
}
