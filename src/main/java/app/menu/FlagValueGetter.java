package app.menu;

import app.remoteconfig.RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagValueGetter extends Lambda<Boolean> implements Function0<Boolean> {
  public static final FlagValueGetter INSTANCE = new FlagValueGetter();

  @Override
  public final Boolean invoke() {
    RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
    Object obj = RemoteConfig.searchHeader.getValue();
    // The cast throws if the searchHeader value is not a Boolean.
    return (Boolean) obj;
  }

  public FlagValueGetter() {
    super(0);
  }
}
