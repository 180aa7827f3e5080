package com.torbevia.catgame;

public final class R {
	
	public static final class drawable {
		public static final int app_icon = 0x7f010000;
		public static final int splash = 0x7f010001;
		
	}

	public static final class layout {
		public static final int activity_splash = 0x7F030000;
		public static final int banner = 0x7F030001;
		public static final int interstial = 0x7F030002;
		
	}
	public static final class id {
		public static final int banner_container = 0x7f020000;
		public static final int interstial_container = 0x7f020001;
	
	}
	public static final class string {
		public static final int app_name= 0x7F040000;
		public static final int hb_class_name = 0x7F040001;
		
	}
	public static final class style {
		public static final int UnityThemeSelector = 0x7f050000;
        public static final int UnityThemeSelector_Translucent = 0x7f050001;
	}

}
