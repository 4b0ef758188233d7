/*
 * Search panel with an input box and a recent-search list stored through SPManager under
 * documnet_search_history as a JSON array of strings. Searching by keyboard, button or history tap
 * goes through search, which reorders the list and sends the query as a 710 message on the
 * subject. The history list shows only while the box is blank, and changes reach storage only
 * through saveHistory or the clear button.
 */
package com.belneza.DocumentManagement.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.legacy.R;
import com.belneza.DocumentManagement.Observer.MsgBean;
import com.belneza.DocumentManagement.adapter.SearchHistoryViewAdapter;
import com.belneza.tools.RxAndroidTools;
import com.belneza.tools.SPManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchView extends LinearLayout implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener {

    @BindView(R.id.serach_content)
    EditText serachContent;
    @BindView(R.id.search_history)
    ListView searchHistory;
    @BindView(R.id.all)
    LinearLayout all;
    @BindView(R.id.clean_all_history)
    LinearLayout cleanAllHistory;

    private Context context;
    private RxAndroidTools subject;
    private int screenWidth;

    /**
     * Newest first; a new entry pushes out the eleventh.
     */
    private ArrayList<String> historyList;
    private SearchHistoryViewAdapter historyAdapter;
    private MsgBean msgBean;

    public SearchView(Context context) {
        super(context);
        onCreate(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.document_search_view, this);
        ButterKnife.bind(this);
        msgBean = new MsgBean();
        historyList = new ArrayList<>();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Six sevenths of the screen in integer steps: 1080 px gives 1080 / 7 = 154, times 6 =
        // 924.
        all.getLayoutParams().width = screenWidth / 7 * 6;
        serachContent.setOnEditorActionListener(this);
        String json = SPManager.getString(context, "documnet_search_history", "");
        // A blank stored value means no history; malformed JSON is logged and the list keeps what
        // was read so far.
        if (json.length() > 0) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String history = jsonArray.getString(i);
                    historyList.add(history);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (historyList.size() == 0) {
            cleanAllHistory.setVisibility(GONE);
        }
        historyAdapter = new SearchHistoryViewAdapter(context, historyList, subject);
        searchHistory.setAdapter(historyAdapter);
        searchHistory.setOnItemClickListener(this);
        serachContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing hides the history and clear button; emptying the box, spaces-only
                // included, shows them again.
                if (serachContent.getText().toString().trim().length() > 0) {
                    searchHistory.setVisibility(GONE);
                    cleanAllHistory.setVisibility(GONE);
                } else {
                    searchHistory.setVisibility(VISIBLE);
                    cleanAllHistory.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent is null for plain IME actions, hence the check; returning true consumes the
        // action.
        if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(serachContent.getText().toString());
            return true;
        }
        return false;
    }

    /**
     * This view only sends on the subject; it does not observe it.
     */
    public void addSubject(RxAndroidTools subject) {
        this.subject = subject;
    }

    /**
     * search changes only the in-memory list; this writes it back.
     */
    public void saveHistory() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < historyList.size(); i++) {
            jsonArray.put(historyList.get(i));
        }
        SPManager.putString(context, "documnet_search_history", jsonArray.toString());
    }

    @OnClick({R.id.serach, R.id.clean_all_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.serach: {
                search(serachContent.getText().toString());
                break;
            }
            case R.id.clean_all_history: {
                historyList.clear();
                cleanAllHistory.setVisibility(GONE);
                historyAdapter.notifyDataSetChanged();
                // The stored empty string is read as no history on the next load.
                SPManager.putString(context, "documnet_search_history", "");
                break;
            }
        }
    }

    private void search(String content) {
        // Blank queries skip the history but are still sent. A new query goes to the front and, at
        // 11 entries, index 10 is dropped; a repeat moves to the front. Matching is exact, so
        // queries differing only in spaces are kept apart.
        if (content.trim().length() != 0) {
            if (!historyList.contains(content)) {
                historyList.add(0, content);
                if (historyList.size() > 10) {
                    historyList.remove(10);
                }
            } else {
                historyList.remove(historyList.indexOf(content));
                historyList.add(0, content);
            }
            historyAdapter.notifyDataSetChanged();
        }
        msgBean.setType(710);
        msgBean.setMsg(content);
        subject.setMsg(msgBean);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Setting the text also fires the text watcher, hiding the history, before the entry is
        // searched and moved to the front.
        serachContent.setText(historyList.get(i));
        search(historyList.get(i));
    }
}
