/*
 * Holds one rebate table row: a valid-stake text and its rate, both kept as strings.
 */
package rebate;

final class RebateTier {
    public String validStake, rate;

   
    RebateTier(String validStake, String rate) {
        this.validStake = validStake;
        this.rate = rate;
    }
}
