package com.dordatix.android.marketingpayment;

public final class R {
    private R() {
    }

    public static final class dimen {
        public static int mp_base_default_padding = 2131166113;
        public static int mp_base_default_padding_double = 2131166114;
        public static int mp_base_default_padding_five = 2131166115;
        public static int mp_base_default_padding_half = 2131166116;
        public static int mp_base_default_padding_half_quarter = 2131166117;
        public static int mp_base_default_padding_none = 2131166118;
        public static int mp_base_default_padding_one_eighth = 2131166119;
        public static int mp_base_default_padding_one_quarter = 2131166120;
        public static int mp_base_default_padding_quarter = 2131166121;
        public static int mp_base_default_padding_three = 2131166122;
        public static int mp_base_default_padding_two = 2131166123;
        public static int mp_base_default_text_size = 2131166124;
        public static int mp_base_default_text_size_one_eighth = 2131166125;
        public static int mp_base_default_text_size_one_half = 2131166126;
        public static int mp_base_default_text_size_one_quarter = 2131166127;
        public static int mp_base_default_text_size_quarter = 2131166128;
        public static int mp_base_default_text_size_quarter_three = 2131166129;

        private dimen() {
        }
    }

    public static final class string {
        public static int MP__SHOP_IN_APP_CHECKOUT_ERROR_FIRSTNAME = 2131954363;
        public static int MP__SHOP_IN_APP_CHECKOUT_ERROR_LASTNAME = 2131954364;
        public static int MP__SHOP_IN_APP_CHECKOUT_ERROR_PAYMENT = 2131954365;
        public static int MP__SHOP_IN_APP_CHECKOUT_ERROR_PHONE_NUMBER = 2131954366;
        public static int MP__SHOP_IN_APP_CHECKOUT_ERROR_UNKNOWN = 2131954367;
        public static int MP__SHOP_IN_APP_CHECKOUT_IN_PROGRESS = 2131954368;
        public static int MP__SHOP_IN_APP_CHECKOUT_NOT_PROCEEDED = 2131954369;
        public static int MP__SHOP_IN_APP_CHECKOUT_PRODUCT_OUT_OF_STOCK = 2131954370;
        public static int MP__SHOP_IN_APP_CHECKOUT_WRONG_SHIPPING_ADDRESS = 2131954371;
        public static int mp_base_backend_base_url_pre_prod = 2131955107;
        public static int mp_base_backend_base_url_prod = 2131955108;
        public static int mp_base_backend_post_create_order_url = 2131955109;
        public static int mp_base_backend_post_update_cart_url = 2131955110;
        public static int mp_base_paiment_progress = 2131955111;

        private string() {
        }
    }

    public static final class style {
        public static int MarketingPayment_Theme = 2132017599;
        public static int MarketingPayment_Theme_TransparentCompat = 2132017600;
        public static int MarketingPayment_Theme_TransparentCompat_Full = 2132017601;

        private style() {
        }
    }
}
