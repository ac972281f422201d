/*
 * Renders a favorites grid and up to eight category tables of service tiles, plus a header whose
 * points and link views depend on account state. onCreateView inflates the binding, loads the two
 * dialog flags and sets the header; onActivityCreated, which needs that binding, gets the
 * activity-scoped view models, attaches observers and does the first grid build. Favorites persist
 * as a JSON array of {"keys": appId} objects that refreshServiceGrids reads, edits with
 * selectedKey and saves before rebuilding every grid. A request-code-0 result starts the account
 * link flow, and a successful link refreshes the header and reloads points.
 */
package app.servicelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import config.TermsAgreementHandler;
import app.binding.MenuBindingBase;
import app.navigation.ErrorNavigator;
import ralralia.link.LinkClient;
import ralralia.link.LinkResult;
import ralralia.link.LinkResultListener;
import okb.ralralia.account.Category;
import okb.ralralia.account.ServiceButton;
import app.recommend2.ScrollToggleListener;
import app.account.AccountAuthorizer;
import app.account.AccountRepository;
import app.store.PrefKey;
import app.store.PreferenceStore;
import app.tracking.AnalyticsTracker;
import app.tracking.ScreenTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.co.zalravan.portal.ui.main.MainViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListFragment extends androidx.fragment.app.Fragment implements MenuFragmentHost {

    /**
     * Scoped to the activity, so other fragments of the same activity get this instance and it can
     * outlive this fragment.
     */
    public ServiceListViewModel viewModel;
    public ServiceListFragment pendingFragment;
    public MainViewModel mainViewModel;
    /**
     * Assigned in onCreateView; updateButtons, onActivityCreated and refreshServiceGrids all
     * dereference it, so none of them may run earlier.
     */
    public MenuBindingBase binding;

    /**
     * Both runnables hold the categories list built in onActivityCreated, the same button objects
     * whose favorite flags refreshServiceGrids rewrites.
     */
    public RefreshFavoritesRunnable refreshFavorites;
    public RefreshCategoriesRunnable refreshCategories;

    public MainActivity mainActivity;
    public ScreenTracker repository;
    public AccountRepository accountSession;
    /**
     * True while edit mode is on; flipped by toggleEditMode and read by addServiceView.
     */
    public boolean editing = false;

    /**
     * Key that the first build and both refresh runnables pass to refreshServiceGrids; the
     * runnables read it when they run, so it must hold the target appId by then.
     */
    public String selectedKey = "";

    /**
     * Collects the add/remove-favorite icons of the tiles currently built by addServiceView, so edit mode can show or
     * hide them all at once.
     */
    public ArrayList favoriteViews = new ArrayList();

    //dialog flag
    public PreferenceStore pref;
    public AnalyticsTracker dialog;
    /**
     * Loaded from preferences in onCreateView; a confirmed linkType 3 dialog rewrites
     * otherDialogFlag and a confirmed linkType 2 dialog rewrites otherAppDialogFlag.
     */
    public boolean otherDialogFlag = false;
    public boolean otherAppDialogFlag = false;

    /**
     * Must run after onCreateView, because it reads binding. If the view lifecycle owner is absent it throws.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MyApplication application = (MyApplication) getActivity().getApplication();
        repository = application.tracker;
        var factory = new ServiceListViewModel.ViewModelFactory(application.services, this.repository, getActivity());
        viewModel = ViewModelProviders.of(getActivity(), factory).get(ServiceListViewModel.class);
        // The activity-scoped view model may have been created with an earlier activity, so its
        // reference is replaced here before loadPoints can use it again.
        viewModel.activity = getActivity();

        mainViewModel = ViewModelProviders.of(getActivity(), null).get(MainViewModel.class);
        LiveData uiState = mainViewModel.uiState;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again by the next onActivityCreated.
        uiState.observe(lifecycleOwner, new ServiceModeObserver(this));

        binding.setViewModel(viewModel);
        // The toolbar's header title is this tab's edit control (ServiceModeObserver shows it on this tab only;
        // MainActivity ends edit mode through it when another tab is chosen).
        TextView editControl = mainActivity.binding.pageBinding.headerTitle;
        editControl.setOnClickListener(v -> toggleEditMode(editControl));
        var cachedCategories = ((TermsAgreementHandler) viewModel.serviceApi).repository.getCacheServiceListCategories();
        // A missing cache becomes an empty list, so refreshServiceGrids builds no category tiles
        // and changes none of the eight slots.
        var categories = cachedCategories != null ? cachedCategories : new ArrayList<Category>();

        // These arrays must be filled before the first refreshServiceGrids call below, which
        // indexes them.
        categoryTables = new GridLayout[]{
                binding.categoryTable1,
                binding.categoryTable2,
                binding.categoryTable3,
                binding.categoryTable4,
                binding.categoryTable5,
                binding.categoryTable6,
                binding.categoryTable7,
                binding.categoryTable8,
        };

        categoryBoxs = new GridLayout[]{
                binding.categoryBox1,
                binding.categoryBox2,
                binding.categoryBox3,
                binding.categoryBox4,
                binding.categoryBox5,
                binding.categoryBox6,
                binding.categoryBox7,
                binding.categoryBox8,
        };

        categoryTitles = new TextView[]{
                binding.titleCategory1,
                binding.titleCategory2,
                binding.titleCategory3,
                binding.titleCategory4,
                binding.titleCategory5,
                binding.titleCategory6,
                binding.titleCategory7,
                binding.titleCategory8
        };

        refreshServiceGrids(binding.favoriteTable, categories, selectedKey, false);

        refreshFavorites = new RefreshFavoritesRunnable(this, categories);
        refreshCategories = new RefreshCategoriesRunnable(this, categories);

        // onActivityResult reads this reference to start the link flow; until it is set, a
        // request-code-0 result does nothing.
        viewModel.view = this;

        // If accountState holds no value yet, the login-step observer is not attached by this
        // method.
        if (viewModel.accountState.getValue() != null) {
            pendingFragment = ServiceListFragment.this;
            new Handler(Looper.getMainLooper())
                    .post(new ShowLoginDialogRunnable(this));
        }

        viewModel.messageEvents.observe(lifecycleOwner, new ServiceNameObserver(this));
        viewModel.pointAccountEvents.observe(lifecycleOwner, new ServiceDialogObserver(this));
        binding.scrollView.setOnTouchListener(new ScrollToggleListener((MainActivity) getActivity()));
    }

    /**
     * Index-aligned: slot i in tables, boxes and titles belongs to the i-th category, and the
     * array length of eight caps how many categories are shown.
     */
    public GridLayout[] categoryTables;
    public GridLayout[] categoryBoxs;
    public TextView[] categoryTitles;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1111 for request code 0 is handled. Every other code returns without action.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    default:
                        return;
                    case 1111:
                        var callback = new LinkResultListener() {
                            @Override
                            public final void onResult(LinkResult result) {
                                // On success, linked and authorized are set before updateButtons
                                // so the buttons reflect that state. Points are then reloaded.
                                if (result instanceof LinkResult.Success) {
                                    LinkClient.clientProvider.getInstance().fetchTokens(getActivity());
                                    ((AccountAuthorizer) accountSession).setLinked();
                                    ((AccountAuthorizer) accountSession).setAuthorized(true);
                                    updateButtons();
                                    viewModel.loadPoints();
                                } else if (result instanceof LinkResult.FailureResult) {
                                    // マネーツリーでのエラーはここで処理する。
                                    ErrorNavigator.showError(getActivity());
                                }
                            }
                        };
                        // The link flow starts only once onActivityCreated has stored a view; the
                        // account email from the session manager is passed along.
                        var owner = viewModel.view;
                        if (owner != null) {
                            var account = ((AccountAuthorizer) viewModel.sessionManager).getEmail();
                            ErrorNavigator.startLink(account, ((ServiceListFragment) owner).getActivity(), callback);
                        }
                        return;
                }
            // Case 0's inner switch returns on every path, so it never falls through to here.
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service_list, container, false, null);
        var act = (MainActivity) getActivity();
        this.mainActivity = act;
        act.guideHelper = this;
        this.accountSession = ((MyApplication) act.getApplication()).services.authService;
        this.pref = PreferenceStore.getInstance(this.getActivity());
        this.otherDialogFlag = this.pref.getFlag(PrefKey.OTHER_DIALOG_FRAG);
        this.otherAppDialogFlag = this.pref.getFlag(PrefKey.OTHER_APP_DIALOG_FRAG);

        // Needs binding and accountSession, both assigned above in this method.
        updateButtons();
        return binding.getRoot();
    }


    /**
     * Builds one tile from serviceButton and appends it to gridLayout. Both callers in
     * refreshServiceGrids pass only buttons with a non-null iconUrl, so the icon branch runs for
     * them; a null iconUrl would give a bare tile with no click listener whose add icon is not
     * tracked.
     */
    public final void addServiceView(ServiceButton serviceButton, GridLayout gridLayout, boolean isFavoriteTable) {
        var service = new ServiceIconView(getContext());

        String uuid = serviceButton.appId;
        String title = serviceButton.label;
        String iconUrl = serviceButton.iconUrl;
        String serviceUrl = serviceButton.serviceUrl;
        boolean isProviderApp = serviceButton.isServiceApp;
        boolean isExternal = serviceButton.isExternal;
        boolean isFavorite = serviceButton.favorite;

        var imageView = (ImageView) service.findViewById(R.id.iconImageView);
        imageView.setAdjustViewBounds(true);
        var textView = (TextView) service.findViewById(R.id.textView);
        var addView = (ImageView) service.findViewById(R.id.addIcon);

        if (iconUrl != null) {
            // Pick the request manager of the fragment, activity or application hosting the icon
            Glide.with(imageView).load(iconUrl).into(imageView);
            textView.setText(title);
            textView.setTextSize(11.0f);
            service.setKey(uuid);
            this.favoriteViews.add(addView);
            if (isFavorite) {
                addView.setImageResource(R.drawable.ic_service_delete_favorit);
            } else {
                addView.setImageResource(R.drawable.ic_service_add_favorit);
            }
            // toggleEditMode only touches icons that exist when it runs, so tiles built while edit
            // mode is on must show their icon here.
            if (editing) {
                addView.setVisibility(View.VISIBLE);
            }
            // The listener receives these values as they are now; they are strings and booleans,
            // so a changed favorite state reaches a tile only when refreshServiceGrids rebuilds
            // it.
            service.setOnClickListener(new ServiceIconClickListener(this, serviceUrl, service, isProviderApp, uuid, isFavorite, isExternal));


        }
        if (isFavoriteTable) {
            // Flips the tile's own favorite field for tiles placed in the favorites grid; category
            // tiles keep the view's initial value.
            service.favorite ^= true;
        }
        var params = new GridLayout.LayoutParams();
        WindowManager wm = (WindowManager) mainActivity.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        disp.getRealSize(size);
        // 横幅の1/4
        params.width = size.x / 4;
        params.setGravity(Gravity.CENTER);
        service.setLayoutParams(params);
        gridLayout.addView(service);
    }

    /**
     * Loads the stored favorite keys, adds or removes key, saves the list again, then rebuilds
     * gridLayout as the favorites grid and refills the category tables with non-favorite tiles.
     * Favorite flags are changed in place on the Category buttons, so callers holding the same
     * list see them.
     */
    public final void refreshServiceGrids(GridLayout gridLayout, List<Category> categories, String key, boolean isFavorite) {
        PrefKey storeKey = PrefKey.SERVICE_FAVORITE;
        JSONArray sendArray = new JSONArray();
        ArrayList<String> favJsonList = new ArrayList<>();
        var favJson = this.pref.getString(storeKey);
        if (favJson != null) {
            // Each stored entry is an object whose "keys" member holds one appId; if parsing fails
            // partway, the keys read before the failure are kept and the rest are lost when the
            // list is saved below.
            try {
                JSONArray jsonArray = new JSONArray(favJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String data = jsonObject.getString("keys");
                    favJsonList.add(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        List<ServiceButton> favoriatList = new ArrayList<>();

        // When key is null this whole block is skipped: favoriatList stays empty, no favorite
        // tiles are built and the button flags stay as they were.
        if (key != null) {
            if (isFavorite) {
                // There is no duplicate check, so a stored key is added a second time, and a key
                // stored twice puts its button into favoriatList twice, giving two tiles.
                favJsonList.add(key);
            } else {
                for (int i = 0; i < categories.size(); i++) {
                    for (int j = 0; j < categories.get(i).services.size(); j++) {
                        var button = categories.get(i).services.get(j);
                        if (Objects.equals(button.appId, key)) {
                            // ArrayList.remove takes out only the first matching entry, so one
                            // occurrence goes per button whose appId matches.
                            favJsonList.remove(key);
                            button.favorite = false;
                        }
                    }
                }
            }
            // For each stored key every button is rewritten: matches become favorite and join
            // favoriatList, non-matches are set false, so a later key clears flags set for an
            // earlier one. With keys [A, B], A's button ends false until the favorites loop below
            // sets it back to true.
            for (int i = 0; i < favJsonList.size(); i++) {
                for (int j = 0; j < categories.size(); j++) {
                    for (int k = 0; k < categories.get(j).services.size(); k++) {
                        var button = categories.get(j).services.get(k);
                        if (Objects.equals(button.appId, favJsonList.get(i))) {
                            favoriatList.add(button);
                            button.favorite = true;
                        } else {
                            button.favorite = false;
                        }
                    }

                }
            }
        }
        for (int i = 0; i < favJsonList.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("keys", favJsonList.get(i));
                sendArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        favJson = sendArray.toString();
        // Saved even when nothing changed, in the same {"keys": appId} shape and order; keys that
        // match no listed button are kept.
        pref.putString(storeKey, favJson);

        // The old tiles are about to be removed, so their icons are dropped here; addServiceView
        // refills the list for the new tiles.
        this.favoriteViews.clear();
        gridLayout.removeAllViews();
        // The description image appears only when no key is stored; a stored key that matches no
        // listed button still counts, so the grid can be left empty.
        if (favJsonList.size() <= 0) {
            gridLayout.addView(this.binding.favoriteDescriptionImage);
        }
        gridLayout.setColumnCount(4);
        {
            TextView textView = this.binding.favoriteTitle;
            for (int i = 0; i < favoriatList.size(); i++) {
                var serviceButton = favoriatList.get(i);
                String iconUrl = serviceButton.iconUrl;
                String uuid = serviceButton.serviceUrl;

                // Restores the flag that the key loop may have cleared; the category pass below
                // skips every button whose flag is true.
                serviceButton.favorite = true;
                // Here uuid holds serviceUrl; a button missing either URL gets no tile in any
                // grid.
                if (iconUrl != null && uuid != null) {
                    addServiceView(serviceButton, gridLayout, true);
                }
            }
        }
        int count = 0;
        for (Category category : categories) {
            // Categories after the eighth are not shown, and slots past the last category keep
            // their current contents and visibility.
            if (count >= categoryTables.length) {
                break;
            }
            categoryTables[count].removeAllViews();
            categoryTitles[count].setText(category.name);

            var table = categoryTables[count];
            var items = category.services;
            int favoriteCount = 0;
            table.setColumnCount(4);
            for (int l = 0; l < items.size(); l++) {
                var button = items.get(l);
                String iconUrl = button.iconUrl;
                String uuid = button.serviceUrl;
                var favoriteitem = button.favorite;
                // Favorite buttons are left out, so a service appears in the favorites grid or in
                // its category, not both.
                if (iconUrl != null && uuid != null && !favoriteitem) {
                    addServiceView(button, table, false);
                    favoriteCount += 1;
                }
            }
            // favoriteCount counts tiles added to this category; a category with none hides its
            // table and box, though its title was still set.
            boolean existFlag = favoriteCount == 0;
            if (existFlag) {
                categoryTables[count].setVisibility(View.GONE);
                categoryBoxs[count].setVisibility(View.GONE);
            } else {
                categoryTables[count].setVisibility(View.VISIBLE);
                categoryBoxs[count].setVisibility(View.VISIBLE);
            }
            count += 1;
        }
    }

    /**
     * Shows a message dialog; linkType 2 or 3 adds a checkbox whose state a confirmed press saves
     * through DialogConfirmListener. Without dialogRunnable there is no confirm listener, so a
     * shown checkbox's state is not saved.
     */
    public final void showServiceDialog(String message, Runnable dialogRunnable, int linkType) {
        var builder = new AlertDialog.Builder(getContext());

        int flag = linkType - 1;
        DialogConfirmListener dialogConfirmListener;
        // flag 1 or 2 means linkType 2 or 3; every other value gets no checkbox view.
        if (flag != 1 && flag != 2) {
            dialogConfirmListener = null;
        } else {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.layout_service_dialog, (ViewGroup) getActivity().findViewById(R.id.alertdialog_layout));
            CheckBox dialogCheckbox = (CheckBox) dialogView.findViewById(R.id.checkbox);
            // Starts false, so confirming without touching the checkbox saves false.
            final boolean[] checkedFlag = {false};
            dialogCheckbox.setOnCheckedChangeListener(new CheckedFlagListener(checkedFlag));
            dialogConfirmListener = dialogRunnable != null ? new DialogConfirmListener(this, linkType, checkedFlag, dialogRunnable) : null;
            builder.setView(dialogView);
        }
        builder.setMessage(message);
        // dialogConfirmListener is non-null only when dialogRunnable is, so this test is true
        // exactly when no runnable is given; the dialog then has one button, with the positive
        // label but set as the negative button, that only dismisses it.
        if (dialogConfirmListener == null && dialogRunnable == null) {
            builder.setNegativeButton(R.string.dialog_btn_positive, null);
        } else {
            builder.setPositiveButton(R.string.dialog_btn_positive, dialogConfirmListener);
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.create().show();
    }

    /**
     * Opens intentUrl in an app that handles ACTION_VIEW for it. Any exception, such as no app
     * able to handle the URI, is logged and reported as a linkType 1 dialog without a runnable:
     * message only, one dismiss button, no checkbox.
     */
    public final void openUrl(String intentUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("URL:Err -> ", e.toString()); // 例外を出力
            String msg = getActivity().getString(R.string.err_other_app_dialog_message);
            showServiceDialog(msg, null, 1);
        }
    }


    /**
     * Flips editing, switches the label between its two strings and sets every tracked favorite
     * icon to VISIBLE or INVISIBLE; INVISIBLE keeps each icon's space, so tiles keep their size. A
     * null textView leaves editing unchanged, and only icons from the latest rebuild are affected.
     */
    public final void toggleEditMode(TextView textView) {
        if (textView != null) {
            String string;
            if (editing) {
                editing = false;
                string = "編集";
                textView.setText(string);
                Iterator<ImageView> iterator = this.favoriteViews.iterator();
                while (iterator.hasNext()) {
                    ImageView icon = iterator.next();
                    icon.setVisibility(View.INVISIBLE);
                }
            } else {
                editing = true;
                string = "完了";
                textView.setText(string);
                Iterator<ImageView> iterator = this.favoriteViews.iterator();
                while (iterator.hasNext()) {
                    ImageView icon = iterator.next();
                    icon.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Hides all eleven header views, then shows the set for the current account state; reads
     * binding and accountSession, so onCreateView must have assigned them.
     */
    public final void updateButtons() {
        this.binding.mtNotLinkLabel.setVisibility(View.INVISIBLE);
        this.binding.settingsButton.setVisibility(View.INVISIBLE);
        this.binding.thanksText.setVisibility(View.INVISIBLE);
        this.binding.pointText.setVisibility(View.INVISIBLE);
        this.binding.thanksLabel.setVisibility(View.INVISIBLE);

        this.binding.recommendLink.setVisibility(View.INVISIBLE);
        this.binding.loginButton.setVisibility(View.INVISIBLE);
        this.binding.thanksImage.setVisibility(View.INVISIBLE);
        this.binding.thanksImage2.setVisibility(View.INVISIBLE);
        this.binding.postfixText.setVisibility(View.INVISIBLE);
        this.binding.thanksPostfixText.setVisibility(View.INVISIBLE);


        boolean isLoggedIn = ((AccountAuthorizer) accountSession).isLoggedIn();
        boolean isLoggedOut = !isLoggedIn;
        // The ternary binds last, so this is (not logged in, or no session, or not linked) ? not
        // logged in : true. Logged out gives true, logged in with session and link gives true, and
        // logged in but missing session or link gives false.
        boolean showThanks = !((AccountAuthorizer) accountSession).isLoggedIn()
                || !((AccountAuthorizer) accountSession).hasSession()
                || !((AccountAuthorizer) accountSession).isLinked() ? !isLoggedIn : true;
        if (showThanks) {
            binding.thanksImage.setVisibility(View.VISIBLE);
            binding.thanksText.setVisibility(View.VISIBLE);
            binding.pointText.setVisibility(View.VISIBLE);
            binding.thanksLabel.setVisibility(View.VISIBLE);
            binding.recommendLink.setVisibility(View.VISIBLE);
            // In the logged-out variant the postfix texts appear while thanksText and pointText
            // are hidden again.
            if (isLoggedOut) {
                binding.postfixText.setVisibility(View.VISIBLE);
                binding.thanksPostfixText.setVisibility(View.VISIBLE);
                binding.thanksLabel.setVisibility(View.VISIBLE);
                binding.thanksText.setVisibility(View.INVISIBLE);
                binding.pointText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Logged in but missing session or link: settingsButton when linked, so only the
            // session is missing, and loginButton otherwise.
            binding.thanksImage2.setVisibility(View.VISIBLE);
            binding.mtNotLinkLabel.setVisibility(View.VISIBLE);
            (((AccountAuthorizer) accountSession).isLinked() ? binding.settingsButton : binding.loginButton).setVisibility(View.VISIBLE);
        }
    }
}
