package com.briletec.utils;

public final class R {
	private R() { }

	public static final class plurals {
		public static final int days = 2131689472;
		public static final int hours = 2131689475;
		public static final int minutes = 2131689476;
		public static final int months = 2131689477;
		public static final int seconds = 2131689479;

		private plurals() { }
	}

	public static final class string {
		public static final int app_name = 2131820580;
		public static final int end_string = 2131820655;
		public static final int long_ago = 2131820694;
		public static final int now = 2131820806;
		public static final int view_scope_tag = 2131820877;

		private string() { }
	}

}
