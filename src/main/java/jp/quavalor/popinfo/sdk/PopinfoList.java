/*
 * Shows notification messages in a list screen with two modes, a view page and an edit page,
 * chosen by mEditing. Each mode switch calls setContentView, looks up the new list view and
 * rebuilds the adapter over a fresh cursor. The view page opens messages, and the edit page
 * toggles per-message visibility and saves it. onInitialized shows the view page first; until then
 * mListView is null, and onResume uses that to skip refreshing.
 */
package jp.quavalor.popinfo.sdk;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;

/**
 * Public class to be inherited for list display
 */
public class PopinfoList extends PopinfoBaseList {
  /**
   * Cursor behind the current adapter; replaced on each refresh or page switch and closed in
   * onDestroy.
   */
  private Cursor mCursor;
  private ListView mListView;
  /**
   * True while the edit page is shown; its inverse is passed as the cursor query flag, so the two
   * pages query with opposite flags.
   */
  private boolean mEditing = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mListView != null) {
      refreshList();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mCursor != null) {
      mCursor.close();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    // In edit mode, back leaves the edit page for the view page instead of closing the screen.
    if (mEditing) {
      setViewPage();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Acquire ListView from id: list.
   */
  private ListView getPopinfoListView() {
    // Looks up the platform's own list and empty ids, so both layouts must declare them; the empty
    // view shows while the adapter has no rows.
    ListView listView = findViewById(getResources().getIdentifier("list", "id", "android"));
    View emptyView = findViewById(getResources().getIdentifier("empty", "id", "android"));
    listView.setEmptyView(emptyView);
    return listView;
  }

  /**
   * Notification update, re-obtain the Cursor
   */
  private void refreshList() {
    if (mListView == null) {
      mListView = getPopinfoListView();
    }
    // Swaps a freshly queried cursor into the existing adapter instead of building a new one.
    mCursor = PopinfoUtils.getPopinfoMessageCursor(this, !mEditing);
    ((PopinfoListAdapter) mListView.getAdapter()).changeCursor(mCursor);
  }

  /**
   * Display of edit page
   */
  private void setEditPage() {
    mEditing = true;
    setContentView(R.layout.popinfo_list_edit);
    ((ImageButton) findViewById(R.id.popinfo_edit_imgbtn_back)).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        setViewPage();
      }
    });
    ((ImageButton) findViewById(R.id.popinfo_edit_imgbtn_set)).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        PopinfoListAdapter adapter = (PopinfoListAdapter) mListView.getAdapter();
        // Visibility flags are read from the adapter in row order and saved against mCursor. With
        // no rows the save is skipped, and either way the view page comes back.
        if (adapter.getCount() > 0) {
          boolean[] visibleInfo = new boolean[adapter.getCount()];
          for (int i = 0; i < adapter.getCount(); i++) {
            visibleInfo[i] = adapter.getItemVisible(i);
          }
          PopinfoUtils.updateVisible(PopinfoList.this, mCursor, visibleInfo);
        }
        setViewPage();
      }
    });
    // setContentView replaced the views, so the list is looked up again before listeners and the
    // adapter are attached.
    mListView = getPopinfoListView();
    mListView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox visibleBox = (CheckBox) view.findViewById(R.id.popinfo_list_visible);
        if (visibleBox != null) {
          // Flips the row's checkbox and records the same state in the adapter, where the set
          // button reads it.
          boolean checked = !visibleBox.isChecked();
          visibleBox.setChecked(checked);
          ((PopinfoListAdapter) mListView.getAdapter()).setItemVisible(position, checked);
        }
      }
    });
    setListAdapter();
  }

  private void setListAdapter() {
    // Closes the previous cursor before the next one is opened.
    if (mCursor != null) {
      mCursor.close();
    }
    mCursor = PopinfoUtils.getPopinfoMessageCursor(this, !mEditing);
    PopinfoListAdapter adapter = new PopinfoListAdapter(this, mCursor);
    // Both callers update mEditing before calling here, so the adapter's edit mode matches the
    // page being shown.
    adapter.setEditEnabled(mEditing);
    mListView.setAdapter(adapter);
  }

  private void setViewPage() {
    mEditing = false;
    setContentView(R.layout.popinfo_list);
    ((ImageButton) findViewById(R.id.popinfo_imgbtn_back)).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        PopinfoUiUtils.goToMainActivity(PopinfoList.this);
      }
    });
    ((ImageButton) findViewById(R.id.popinfo_imgbtn_edit)).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        setEditPage();
      }
    });
    ((ImageButton) findViewById(R.id.popinfo_imgbtn_settings)).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        PopinfoUiUtils.showPopinfoSettings(PopinfoList.this);
      }
    });
    mListView = getPopinfoListView();
    mListView.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id from the cursor identifies the message to open.
        PopinfoUiUtils.showMessageView(PopinfoList.this, id);
      }
    });
    setListAdapter();
  }

  @Override
  public void onMessageUpdated() {
    refreshList();
  }

  @Override
  public void onInitialized(boolean isDataPrepared) {
    // Shows the view page, which also creates mListView, so later onResume calls start refreshing.
    setViewPage();
    PopinfoUiUtils.clearNotification(this);
  }
}
