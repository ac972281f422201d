package amount;

import java.math.BigDecimal;

/**
 * Amount to show on the balance chart's y axis. The axis formats the value with "#,###" and shows
 * no unit, so the yen amount is kept as it is.
 */
public final class AmountConverter {

    private AmountConverter() {
    }

    public static Result convert(BigDecimal amount) {
        return new Result(amount);
    }

    public static final class Result {
        public final BigDecimal value;

        public Result(BigDecimal value) {
            this.value = value;
        }
    }
}
