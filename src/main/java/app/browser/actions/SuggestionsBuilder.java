/*
 * Builds the Epoxy models for the URL suggestion list from a BrowserState. Each suggestion becomes
 * a SearchSuggestionModel_ added to the controller. Its click handler is a SuggestionSearchAction
 * that loads a search for that text.
 */
package app.browser.actions;

import app.epoxy.models.SearchSuggestionModel_;

import com.airbnb.epoxy.EpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;
import life.dobby.kimchi.feats.browser.BrowserState;

public final class SuggestionsBuilder extends Lambda<Unit> implements Function2<EpoxyController, BrowserState, Unit> {
    public final BrowserFragment fragment;

    public SuggestionsBuilder(BrowserFragment fragment2) {
        // Arity 2, matching Function2.
        super(2);
        fragment = fragment2;
    }

    @Override
    public final Unit invoke(EpoxyController $receiver, BrowserState browserState) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(browserState, "state");
        // Models are added only while the URL is being edited; otherwise the controller gets no
        // suggestion models.
        if (browserState.getEditingUrl()) {
            for (String str : browserState.getSuggestions()) {
                SearchSuggestionModel_ searchSuggestionModel = new SearchSuggestionModel_();
                // The id is built from the text, so "cats" becomes id "#cats".
                searchSuggestionModel.setId("#" + str);
                searchSuggestionModel.setTitle(str);
                // This builder is passed so the action can reach the fragment when the suggestion
                // is clicked.
                searchSuggestionModel.setOnClick(new SuggestionSearchAction(str, this, $receiver));
                searchSuggestionModel.addTo($receiver);
            }
        }
        return Unit.INSTANCE;
    }

}
