package com.briletec.requests;

public final class R {
  private R() {
  }

  public static final class id {
    public static final int image_loader_tag = 0x7f090100;

    public static final int image_loader2_tag = 0x7f0900ff;

    private id() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f110024;

    public static final int error_common = 0x7f110072;

    public static final int error_connection = 0x7f110073;

    public static final int range_change_data_changed_observer = 0x7f11011d;

    public static final int range_change_listener_to_lifecycle = 0x7f11011e;

    public static final int range_change_on_attach_listener = 0x7f11011f;

    public static final int range_change_scroll_listener = 0x7f110120;

    public static final int visible_range_change_listener = 0x7f110150;

    private string() {
    }
  }
}
