package com.sytenia.hpwu.prod.resources;

public final class R {
    private R() {}

    public static final class bool {
        public static final int com_appboy_automatic_geofence_requests_enabled = 2130968579;
        public static final int com_appboy_enable_location_collection = 2130968580;
        public static final int com_appboy_firebase_cloud_messaging_registration_enabled = 2130968581;
        public static final int com_appboy_geofences_enabled = 2130968582;
        public static final int com_appboy_handle_push_deep_links_automatically = 2130968583;
        public static final int com_appboy_inapp_show_inapp_messages_automatically = 2130968584;
        public static final int com_appboy_push_adm_messaging_registration_enabled = 2130968585;

        private bool() {}
    }

    public static final class drawable {
      public static final int notif_icon = 2131165439;

        private drawable() {}
    }

    public static final class mipmap {
        public static final int notif_icon = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static final int local_notification_sound = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static final int com_appboy_api_key = 2131820597;
        public static final int com_appboy_custom_endpoint = 2131820598;
        public static final int com_appboy_feed_listener_callback_method_name = 2131820602;
        public static final int com_appboy_feed_listener_game_object_name = 2131820603;
        public static final int com_appboy_firebase_cloud_messaging_sender_id = 2131820604;
        public static final int com_appboy_inapp_listener_callback_method_name = 2131820608;
        public static final int com_appboy_inapp_listener_game_object_name = 2131820609;
        public static final int com_appboy_push_notif_opened_game_object_name = 2131820614;
        public static final int com_appboy_push_opened_callback_method_name = 2131820615;
        public static final int com_appboy_sdk_flavor = 2131820616;

        private string() {}
    }

    public static final class xml {
        public static final int provider_paths = 2132017152;

        private xml() {}
    }
}
