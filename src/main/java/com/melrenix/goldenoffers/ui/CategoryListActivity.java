/*
 * Shows the offer categories in a grid and lets the user search offers from a dialog. Both
 * requests go through callApi, which checks connectivity, shows a progress indicator and hands the
 * work to one shared API object. Replies come back through onResponse, which reads the "res" array
 * with Gson. The action string picks the branch: category names fill the grid, and offer titles
 * appear in a dialog. searchText is set by the search dialog before callApi(2) is called, and it
 * is read again when the results are shown.
 */
package com.melrenix.goldenoffers.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrenix.goldenoffers.R;
import com.melrenix.goldenoffers.api.API;
import com.melrenix.goldenoffers.listener.ResponseListener;
import com.melrenix.goldenoffers.modal.CategoryList;
import com.melrenix.goldenoffers.modal.OfferImageDetail;
import com.melrenix.goldenoffers.utils.Const;
import com.melrenix.goldenoffers.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Grid of the offer categories, with a drawer behind the menu icon and a search behind the search
 * icon.
 */
public class CategoryListActivity extends AppCompatActivity implements ResponseListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_nav)
    ImageView iv_nav;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.gv_category)
    GridView gv_category;
    /**
     * Created on the first online call and then reused for every later request from this screen.
     */
    API api;
    /**
     * Holds the last trimmed query. It starts empty and is reused as the title of the results
     * dialog.
     */
    String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        ButterKnife.bind(this);
        // Categories load as soon as the screen opens. When offline, only a snackbar appears and
        // the grid stays empty.
        callApi(1);
    }

    @OnClick({R.id.iv_nav, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav:
                drawer_layout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_search:
                // A fresh field is built for each dialog, so an earlier query is never shown
                // again.
                final EditText input = new EditText(this);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.search)
                        .setView(input)
                        .setPositiveButton(R.string.search, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The text is trimmed before it is stored, so "  shoes " is sent
                                // as "shoes".
                                searchText = input.getText().toString().trim();
                                callApi(2);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
    }

    /**
     * Action 1 loads the categories, action 2 searches the offers for searchText.
     */
    public void callApi(int action) {
        // When offline, no API object is created and no progress is shown.
        if (Utils.isOnline(CategoryListActivity.this)) {
            if (api == null) {
                api = new API(CategoryListActivity.this, CategoryListActivity.this);
            }
            switch (action) {
                case 1:
                    // Every progress indicator started here is dismissed at the top of onResponse,
                    // whatever the result.
                    Utils.showProgress(CategoryListActivity.this);
                    api.execute(Const.get_category);
                    break;
                case 2:
                    Utils.showProgress(CategoryListActivity.this);
                    api.executeSearch(Const.applysearch, searchText);
                    break;
            }
        } else
            Utils.snackBar(findViewById(android.R.id.content), getResources().getString(R.string.No_internet_available), false);
    }

    @Override
    public void onResponse(JSONObject response, String action, Const.API_RESULT result, boolean status) {
        Utils.dismissProgress();
        // A failed result leaves the grid and dialogs as they were, since the progress indicator
        // is already gone.
        if (result != Const.API_RESULT.SUCCESS) {
            return;
        }
        Gson g = new Gson();
        if (action == Const.get_category) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CategoryList objects and not plain maps.
            Type type = new TypeToken<List<CategoryList>>() {}.getType();
            List<CategoryList> categories = g.fromJson(response.optJSONArray("res").toString(), type);
            List<String> names = new ArrayList<>();
            for (CategoryList category : categories) {
                names.add(category.cat_name);
            }
            // Only cat_name is shown, in the order the server returned it.
            gv_category.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        } else if (action == Const.applysearch) {
            Type type = new TypeToken<List<OfferImageDetail>>() {}.getType();
            List<OfferImageDetail> offers = g.fromJson(response.optJSONArray("res").toString(), type);
            // The array is sized to the offer count, so three offers give three items. An empty
            // result still opens a titled dialog with no items.
            String[] titles = new String[offers.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = offers.get(i).title;
            }
            new AlertDialog.Builder(this).setTitle(searchText).setItems(titles, null).show();
        }
    }
}
