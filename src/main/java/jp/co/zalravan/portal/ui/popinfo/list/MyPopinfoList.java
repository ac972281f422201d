/*
 * Shows Popinfo messages in a RecyclerView under two tabs and keeps the rows, the selected tab and
 * the unread markers in step. Setup is split. onCreate makes the preference store before the base
 * onCreate calls onInitialized, which builds the layout, the presenter, the tab bindings and the
 * adapter, and then loads messages. A tab tap and a change to presenter.selectedTab meet in one
 * callback that rebuilds the rows. This activity is the presenter's listener and, through a
 * WeakReference, each row's listener. onDestroy unhooks the presenter and resets the saved tab to
 * 0.
 */
package jp.co.zalravan.portal.ui.popinfo.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageModel;
import app.binding.ImageBinding;
import app.binding.TabListBinding;
import app.binding.TextPairBinding;
import app.popinfo.PopinfoDetailViewModel;
import app.popinfo.PopinfoListener;
import app.popinfo.PopinfoListViewModel;
import app.popinfo.ShowRefreshFailRunnable;
import app.service.DataCallback;
import app.store.PrefKey;
import app.store.PreferenceStore;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;
import jp.co.zalravan.portal.ui.main.MainActivity;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;
import jp.quavalor.popinfo.sdk.data.PopinfoMessage;

public class MyPopinfoList extends PopinfoBaseList implements PopinfoListener, TabLayout.OnTabSelectedListener {
    /**
     * Null before onInitialized and after onDestroy. onResume and onMessageUpdated check for null,
     * but the adapter and onTabSelected read it directly, so they need it set.
     */
    public PopinfoListViewModel presenter;
    /**
     * Created in onCreate, before the base class calls onInitialized (the activity has no Context
     * yet while its fields are initialised).
     */
    public PreferenceStore stateStore;
    public TabListBinding binding;
    public ImageBinding firstTabBinding;
    public ImageBinding secondTabBinding;
    /**
     * Bound to the custom views of tabs 0 and 1. updateUnreadState writes their selected flags.
     */
    public ImageModel firstList;
    public ImageModel secondList;

    /**
     * Reads rows from presenter.items on every call and keeps no copy of its own. After the list
     * changes it must be notified, which onRefreshRequested does.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter() {

        @Override
        public int getItemCount() {
            return presenter.items.get().size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageViewHolder viewHolder = (MessageViewHolder)holder;
            PopinfoDetailViewModel viewModel = presenter.items.get().get(position);
            // Rebinding reattaches this activity only weakly, so a row view model does not keep a
            // destroyed activity alive.
            viewModel.listener = new WeakReference<>(MyPopinfoList.this);
            viewHolder.binding.setViewModel(viewModel);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView adds the row view itself.
            TextPairBinding binding = (TextPairBinding) DataBindingUtil.inflate(inflater, R.layout.item_popinfo_list, parent, false, null);
            return new MessageViewHolder(binding);
        }
    };

    @Override
    public void updateUnreadState(boolean hasFirstListUnread, boolean hasSecondListUnread) {
        // For example, (true, false) marks the first tab's model selected and clears the second.
        firstList.selected.set(hasFirstListUnread);
        secondList.selected.set(hasSecondListUnread);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        stateStore = PreferenceStore.getInstance(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops the presenter from calling into this destroyed activity.
        if (presenter != null) {
            presenter.listener = null;
            presenter = null;
        }
        // The next time the list opens, the saved tab starts at the first one.
        stateStore.putInt(PrefKey.POPINFO_MESSAGE_LIST_SELECTED_TAB, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after a message view
        // closes.
        if (presenter != null) {
            presenter.loadMessages();
        }
    }

    @Override
    public final void onInitialized(boolean isNewUser) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_popinfo_list);
        MyApplication application = (MyApplication) getApplication();
        DataCallback api = application.services.messageService;
        presenter = new PopinfoListViewModel(api, stateStore);
        presenter.listener = this;
        presenter.application = getApplication();
        firstList = new ImageModel(4);
        secondList = new ImageModel(4);
        binding.tabLayout.addOnTabSelectedListener(this);
        // The layout must define at least two tabs with custom views, or these lines fail.
        firstTabBinding = (ImageBinding) DataBindingUtil.bind(
                binding.tabLayout.getTabAt(0).getCustomView());
        secondTabBinding =(ImageBinding) DataBindingUtil.bind(
                binding.tabLayout.getTabAt(1).getCustomView());
        firstTabBinding.setViewModel(firstList);
        secondTabBinding.setViewModel(secondList);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any selectedTab change made before the callback below is added does not reach it.
        presenter.loadMessages();
        // A change to selectedTab rebuilds the rows for that index and selects the matching tab.
        // Tab taps set it through onTabSelected(), so both paths stay in step.
        presenter.selectedTab.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                int index = presenter.selectedTab.get();
                presenter.buildItems(index);
                // Only two tabs exist, so the index must be 0 or 1. Selecting a tab here calls
                // onTabSelected, which writes the same index back.
                TabLayout.Tab t = binding.tabLayout.getTabAt(index);
                t.select();
            }
        });

        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call goes through presenter.listener, which is this activity while the
                // presenter is alive. showLoading then returns to MainActivity.
                PopinfoListener listener = presenter.listener;
                if (listener != null) listener.showLoading();
            }
        });

        PopinfoUiUtils.clearNotification(this);
    }

    @Override
    public final void openMessage(final PopinfoMessage message) {
        // Posted with runOnUiThread so the message view opens on the main thread, whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopinfoUiUtils.showMessageView(MyPopinfoList.this, message.id);
            }
        });
    }

    @Override
    public final void onLoadFailed() {
        runOnUiThread(new ShowRefreshFailRunnable(this));
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(MyPopinfoList.this, MainActivity.class);
        // If MainActivity is already on the back stack, the activities above it are closed and it
        // is brought forward. finish then ends this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onMessageUpdated() {
        if (presenter != null) presenter.loadMessages();
    }

    @Override
    public final void onRefreshFinished() {

    }

    @Override
    public final void onRefreshStarted() {

    }

    @Override
    public final void showLoading() {
        // Does the same navigation as onBackPressed.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A tap only writes the index. The selectedTab callback in onInitialized rebuilds the
        // rows.
        presenter.selectedTab.set(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onRefreshRequested() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebinds every row from the current presenter.items.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps the row binding so onBindViewHolder can set the view model without looking up views.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextPairBinding binding;

        public MessageViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
