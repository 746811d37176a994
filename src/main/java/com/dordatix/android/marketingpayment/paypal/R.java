package com.dordatix.android.marketingpayment.paypal;

public final class R {
  private R() { }

  public static final class color {
    public static int mp_paypal_orange = 2131100526;

    public static int mp_paypal_white = 2131100527;

    private color() { }
  }

  public static final class dimen {
    public static int mp_paypal_default_padding = 2131166130;

    private dimen() { }
  }

  public static final class drawable {
    public static int mp_paypal_logo = 2131232087;

    private drawable() { }
  }

  public static final class id {
    public static int loading = 2131362858;

    public static int progressbar = 2131363197;

    private id() { }
  }

  public static final class layout {
    public static int mp_paypal_checkout_activity = 2131558691;

    private layout() { }
  }

  public static final class string {
    public static int mp_paypal_cancel = 2131955112;

    public static int mp_paypal_cancel_title = 2131955113;

    public static int mp_paypal_error = 2131955114;

    public static int mp_paypal_error_title = 2131955115;

    public static int mp_paypal_get_client_token = 2131955116;

    public static int mp_paypal_loading = 2131955117;

    public static int mp_paypal_name = 2131955118;

    public static int mp_paypal_success = 2131955119;

    private string() { }
  }
}
