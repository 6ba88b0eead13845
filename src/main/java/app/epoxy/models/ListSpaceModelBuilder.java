package app.epoxy.models;

/** Builder interface for {@link ListSpaceModel_ ListSpaceModel_} */
@SuppressWarnings({"unchecked", "MissingAsync"})
public interface ListSpaceModelBuilder {

  ListSpaceModelBuilder setId(CharSequence id);

  // Height in dp; unset means 0, and addTo requires nothing.
  ListSpaceModelBuilder setHeightDp(float heightDP);
}
