package app.menu;

import app.remoteconfig.RemoteConfig;

import l.u.c.k;

public final class FlagValueGetter extends k implements l.u.b.a {
  public static final FlagValueGetter INSTANCE = new FlagValueGetter();

  @Override
  public final Object invoke() {
    RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
    Object obj = RemoteConfig.searchHeader.getValue();
    // Unboxing throws if the searchHeader value is null or not a Boolean.
    return ((Boolean) obj).booleanValue();
  }

  public FlagValueGetter() {
    super(0);
  }
}
