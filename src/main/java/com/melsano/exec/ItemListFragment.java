package com.melsano.exec;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the subtypes of the opened shop (DummyContent.ITEMS) and reports a tapped one's id to the
 * hosting activity, which implements {@link Callbacks}.
 */
public class ItemListFragment extends ListFragment {

    public interface Callbacks {
        void onItemSelected(String id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<DummyContent.DummyItem>(getActivity(),
                android.R.layout.simple_list_item_activated_1, android.R.id.text1, DummyContent.ITEMS));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        ((Callbacks) getActivity()).onItemSelected(DummyContent.ITEMS.get(position).id);
    }

    /**
     * In two-pane mode a tapped row stays activated.
     */
    public void setActivateOnItemClick(boolean activateOnItemClick) {
        getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
    }
}
