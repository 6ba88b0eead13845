/*
 * Declares chainable setters for a recent-video header model: an id, a no-argument clear callback,
 * and an int title resource.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Builder interface for {@link RecentVideoHeaderModel_ RecentVideoHeaderModel_} */
@SuppressWarnings({"unchecked", "MissingAsync"})
public interface RecentVideoHeaderModelBuilder {

  RecentVideoHeaderModelBuilder setId(CharSequence id);

  RecentVideoHeaderModelBuilder setOnClearClick2(Function0<Unit> onClearClick);

  RecentVideoHeaderModelBuilder setTitleRes(int titleRes1);
}
