package app.billing.flow;

/**
 * Empty class with no fields or methods.
 */
public class BillingHelper {
}
