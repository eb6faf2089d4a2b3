package com.sytenia.nia;

public final class R {

  private R() {}

  public static final class id {
    public static final int spinner = 2131296873;

    private id() {}
  }

  public static final class layout {
    public static final int accounts_activity = 2131492892;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131820584;

    private string() {}
  }
}
