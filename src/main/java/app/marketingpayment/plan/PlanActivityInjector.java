package app.marketingpayment.plan;


/**
 * Entry of the plan screen into the activity component; the component implements it.
 */
public interface PlanActivityInjector {
}
