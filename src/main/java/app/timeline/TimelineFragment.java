/*
 * Shows the timeline for the selected account and month. onCreateView inflates the binding, and
 * onActivityCreated builds TimelineViewModel through its factory with the application's message
 * service and fetches the AccountViewModel shared through the parent fragment. The observers read
 * viewModel, sharedViewModel and binding from this fragment, so those fields must be set before
 * they are registered. A selectedMonth change leads TransactionObserver to load data,
 * TimelineCallback fills accounts and timeline, and AccountsObserver and SummaryObserver put the
 * results on screen.
 */
package app.timeline;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.account.AccountViewModel;
import app.binding.ListBinding2;
import app.service.DataCallback;

import jp.co.zalravan.portal.MyApplication;
import jp.co.zalravan.portal.R;

/**
 * タイムライン画面
 */
public class TimelineFragment extends Fragment {

    /** 自身に紐づくViewModel */
    public TimelineViewModel viewModel;

    /** 他Fragment/Activityと共有のViewModel */
    public AccountViewModel sharedViewModel;

    /** 自身に紐づくDataBinding */
    public ListBinding2 binding;

    /** ViewのAdapter */
    public AccountAdapter adapter;

    /**
     * Viewの作成
     * @param inflater 設定ファイルをJavaクラスに変換するインフレーター
     * @param container Viewが所属するViewGroup
     * @return 作成されたView
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // レイアウトの作成
        binding = DataBindingUtil.inflate(inflater, R.layout.timeline_fragment, container,
                false, null);

        // ViewのGroupの取得
        return binding.getRoot();
    }

    /**
     * Activityの生成後イベント
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Application application = getActivity().getApplication();

        // The Application must be MyApplication; TransactionObserver later casts this service to
        // UnreadMessageService.
        DataCallback repository = ((MyApplication)application).services
                .messageService;

        TimelineViewModel.ViewModelFactory factory =
                new TimelineViewModel.ViewModelFactory(repository);

        // ViewModelの作成
        viewModel = ViewModelProviders.of(this, factory)
                .get(TimelineViewModel.class);

        // Scoped to the parent fragment, so fragments under the same parent get the same
        // AccountViewModel and its selected account and month.
        sharedViewModel = ViewModelProviders.of(getParentFragment(), null)
                .get(AccountViewModel.class);

        // 残高リストの更新を通知する
        viewModel.accounts.observe(getViewLifecycleOwner(), new AccountsObserver(this));
        // Both observers are tied to the view's lifecycle, so they stop receiving updates once the
        // view is destroyed.
        viewModel.timeline.observe(getViewLifecycleOwner(), new SummaryObserver(this));

        // ライフサイクルオーナーの設定
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Sets the view model on the layout after the lifecycle owner, so bound LiveData updates
        // follow the view's lifecycle.
        binding.setListModel(viewModel);

        // タイムラインの更新を通知する
        sharedViewModel.selectedMonth.observe(getViewLifecycleOwner(), new TransactionObserver(this));
    }
}
