package app.account;

/**
 * An empty side of the transfer: no wallet chosen yet.
 */
public final class TransferWallet extends Wallet {
}
