package app.account;

/**
 * An empty selection, set when the chosen "to" wallet is cleared.
 */
public final class WalletSelection extends Wallet {
}
