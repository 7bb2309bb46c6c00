/*
 * Builds a screen of twelve icon grids from which the user picks more coach-type codes to add.
 * initData reads the unselected codes from app.notSelectCoachTypeList and sorts them into one list
 * per category. It then binds each list to its grid through an adapter that reads the lists, the
 * shared selectedList and the coachTypeData catalog directly from this activity. The adapters
 * toggle codes into and out of selectedList. saveIconIds appends a list of codes to
 * app.selectCoachTypeList and to a comma-separated string in the icon_info preferences. initData
 * depends on the grid and noticeText fields that createContentView assigns.
 */
package com.cyrinix.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;
import com.zennotro.yzh.bean.CoachTypeCatalog;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.myview.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter keeps a reference to this instance and reads its package-private list fields
 * directly, so those fields must stay reachable from the same package.
 */
public class AddMoreIconFragment extends BaseActivity implements View.OnClickListener {
	private MyGridView foreignGrid;
	private MyGridView dialectGrid;
	private MyGridView sportGrid;
	private MyGridView instrumentsGrid;
	private MyGridView singGrid;
	@SuppressWarnings("unused")
	private TextView singText;
	private MyGridView danceGrid;
	private MyGridView chessGrid;
	private MyGridView paintGrid;
	private MyGridView studyGrid;
	/**
	 * Each adapter field is assigned only in initData, and only when there is at least one code,
	 * so all of them stay null on the empty path.
	 */
	ForeignAdpter foreignAdapter;
	DialectAdpter dialectAdapter;
	SportAdpter sportAdapter;
	InstrumentsAdpter instrumentsAdapter;
	SingAdpter singAdapter;
	DanceAdpter danceAdapter;
	ChessAdpter chessAdapter;
	PaintAdpter paintAdapter;
	StudyAdpter studyAdapter;
	private TextView noticeText;
	HelperAdpter helperAdapter;
	ShoppingAdpter shoppingAdapter;
	CateAdpter cateAdapter;
	private MyGridView cateGrid;
	private MyGridView shoppingGrid;
	private MyGridView helperGrid;
	/**
	 * Created in initData before any adapter exists. Each adapter's getView looks up the icon id
	 * and description of a code here. It is set back to null in onDestroy.
	 */
	CoachTypeCatalog coachTypeData;
	/**
	 * One list per category, filled only by initData. A category's "x00" code is placed first and
	 * the other codes follow in arrival order.
	 */
	ArrayList<String> foreignList = new ArrayList<String>();
	ArrayList<String> dialectList = new ArrayList<String>();
	ArrayList<String> sportList = new ArrayList<String>();
	ArrayList<String> instrumentsList = new ArrayList<String>();
	ArrayList<String> singList = new ArrayList<String>();
	ArrayList<String> danceList = new ArrayList<String>();
	ArrayList<String> chessList = new ArrayList<String>();
	ArrayList<String> paintList = new ArrayList<String>();
	ArrayList<String> studyList = new ArrayList<String>();
	ArrayList<String> cateList = new ArrayList<String>();
	ArrayList<String> shoppingList = new ArrayList<String>();
	ArrayList<String> helperList = new ArrayList<String>();
	/**
	 * Shared by all twelve adapters, so it can hold codes from several categories, in the order
	 * they were toggled on.
	 */
	ArrayList<String> selectedList = new ArrayList<String>();// 新选中的技能图标id list

	@Override
	public View createContentView(LayoutInflater inflater) {
		// The layout is inflated with this activity as context and no parent; the inflater
		// argument is not used.
		View view = View.inflate(this, R.layout.fragment_addmoreicon2, null);

		foreignGrid = (MyGridView) view
				.findViewById(R.id.apply_coach_grid_foreign);
		dialectGrid = (MyGridView) view
				.findViewById(R.id.apply_coach_grid_dialect);
		sportGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_sport);
		instrumentsGrid = (MyGridView) view
				.findViewById(R.id.apply_coach_grid_instruments);
		singGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_sing);
		singText = (TextView) view.findViewById(R.id.apply_coach_text_sing);
		danceGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_dance);
		chessGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_chess);
		paintGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_paint);
		studyGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_study);

		cateGrid = (MyGridView) view.findViewById(R.id.apply_coach_grid_cate);
		shoppingGrid = (MyGridView) view
				.findViewById(R.id.apply_coach_grid_shopping);
		helperGrid = (MyGridView) view
				.findViewById(R.id.apply_coach_grid_helper);
		// Only written on the empty path of initData, where it shows the no-skills message.
		noticeText = (TextView) view.findViewById(R.id.tv_notice_fragment_addmoreicon2);
		return view;
	}

	@Override
	public void initData() {
		// A fresh catalog is created on each initData call, before the adapters that read it are
		// built.
		coachTypeData = new CoachTypeCatalog();
		List<String> List_skills = app.notSelectCoachTypeList;
		// A null or empty source list skips classification and adapter setup entirely and falls
		// through to the notice text.
		if (null != List_skills && List_skills.size() > 0) {
			for (int i = 0; i < List_skills.size(); i++) {
				// For example, "305" has first character "3" and goes to sportList. A
				// three-character code whose first character is not 1 to 9 matches no branch and
				// is dropped.
				if (List_skills.get(i).length() == 3) {// 三位编码，按首位分类
					String key1 = List_skills.get(i).substring(0, 1);
					if ("1".equals(key1)) {
						// Inserting at index 0 keeps the "x00" code at the front wherever it
						// arrives. For example, arrivals "101", "100", "102" give foreignList
						// ["100", "101", "102"].
						if ("100".equals(List_skills.get(i))) {
							foreignList.add(0, List_skills.get(i));
						} else {
							foreignList.add(List_skills.get(i));
						}
					} else if ("2".equals(key1)) {
						if ("200".equals(List_skills.get(i))) {
							dialectList.add(0, List_skills.get(i));
						} else {
							dialectList.add(List_skills.get(i));
						}
					} else if ("3".equals(key1)) {
						if ("300".equals(List_skills.get(i))) {
							sportList.add(0, List_skills.get(i));
						} else {
							sportList.add(List_skills.get(i));
						}
					} else if ("4".equals(key1)) {
						if ("400".equals(List_skills.get(i))) {
							instrumentsList.add(0, List_skills.get(i));
						} else {
							instrumentsList.add(List_skills.get(i));
						}
					} else if ("5".equals(key1)) {
						if ("500".equals(List_skills.get(i))) {
							singList.add(0, List_skills.get(i));
						} else {
							singList.add(List_skills.get(i));
						}
					} else if ("6".equals(key1)) {
						if ("600".equals(List_skills.get(i))) {
							danceList.add(0, List_skills.get(i));
						} else {
							danceList.add(List_skills.get(i));
						}
					} else if ("7".equals(key1)) {
						if ("700".equals(List_skills.get(i))) {
							chessList.add(0, List_skills.get(i));
						} else {
							chessList.add(List_skills.get(i));
						}
					} else if ("8".equals(key1)) {
						if ("800".equals(List_skills.get(i))) {
							paintList.add(0, List_skills.get(i));
						} else {
							paintList.add(List_skills.get(i));
						}
					} else if ("9".equals(key1)) {
						if ("900".equals(List_skills.get(i))) {
							studyList.add(0, List_skills.get(i));
						} else {
							studyList.add(List_skills.get(i));
						}
					}
				} else {// 其他编码，按前两位分类
					// Codes of any length other than three are classified by their first two
					// characters, so "1205" goes to shoppingList. Prefixes other than 11, 12 and
					// 13 are dropped. A code shorter than two characters makes substring(0, 2)
					// throw StringIndexOutOfBoundsException.
					String key1 = List_skills.get(i).substring(0, 2);
					if ("11".equals(key1)) {
						// Same front-insertion rule as the three-digit branches: "1100" always
						// heads cateList.
						if ("1100".equals(List_skills.get(i))) {
							cateList.add(0, List_skills.get(i));
						} else {
							cateList.add(List_skills.get(i));
						}
					} else if ("12".equals(key1)) {
						if ("1200".equals(List_skills.get(i))) {
							shoppingList.add(0, List_skills.get(i));
						} else {
							shoppingList.add(List_skills.get(i));
						}
					} else if ("13".equals(key1)) {
						if ("1300".equals(List_skills.get(i))) {
							helperList.add(0, List_skills.get(i));
						} else {
							helperList.add(List_skills.get(i));
						}
					}
				}
			}
			// Adapters are built only after every list is complete, because each sizes its
			// selection array from its list at construction. Both constructor arguments are this
			// activity: one as the owner of the lists, one as the Context used for inflation.
			foreignAdapter = new ForeignAdpter(this, AddMoreIconFragment.this);
			foreignGrid.setAdapter(foreignAdapter);
			foreignGrid
					.setOnItemClickListener(new AddMoreIconClickListener(this));

			dialectAdapter = new DialectAdpter(this,
					AddMoreIconFragment.this);
			dialectGrid.setAdapter(dialectAdapter);
			dialectGrid
					.setOnItemClickListener(new AddMoreIconItemClickListener(
							this));

			sportAdapter = new SportAdpter(this, AddMoreIconFragment.this);
			sportGrid.setAdapter(sportAdapter);
			sportGrid.setOnItemClickListener(new IconItemClickListener4(this));

			instrumentsAdapter = new InstrumentsAdpter(this,
					AddMoreIconFragment.this);
			instrumentsGrid.setAdapter(instrumentsAdapter);
			instrumentsGrid
					.setOnItemClickListener(new IconItemClickListener5(this));

			singAdapter = new SingAdpter(this, AddMoreIconFragment.this);
			singGrid.setAdapter(singAdapter);
			singGrid.setOnItemClickListener(new AddMoreIconClickListener2(this));

			danceAdapter = new DanceAdpter(this, AddMoreIconFragment.this);
			danceGrid.setAdapter(danceAdapter);
			danceGrid
					.setOnItemClickListener(new AddMoreIconItemClickListener2(
							this));

			chessAdapter = new ChessAdpter(this, AddMoreIconFragment.this);
			chessGrid.setAdapter(chessAdapter);
			chessGrid.setOnItemClickListener(new IconItemClickListener6(this));

			paintAdapter = new PaintAdpter(this, AddMoreIconFragment.this);
			paintGrid.setAdapter(paintAdapter);
			paintGrid
					.setOnItemClickListener(new AddMoreIconItemClickListener3(
							this));

			studyAdapter = new StudyAdpter(this, AddMoreIconFragment.this);
			studyGrid.setAdapter(studyAdapter);
			studyGrid
					.setOnItemClickListener(new AddMoreIconItemClickListener4(
							this));

			cateAdapter = new CateAdpter(this, AddMoreIconFragment.this);
			cateGrid.setAdapter(cateAdapter);
			cateGrid.setOnItemClickListener(new IconItemClickListener(this));

			shoppingAdapter = new ShoppingAdpter(this, AddMoreIconFragment.this);
			shoppingGrid.setAdapter(shoppingAdapter);
			shoppingGrid.setOnItemClickListener(new IconItemClickListener2(this));

			helperAdapter = new HelperAdpter(this, AddMoreIconFragment.this);
			helperGrid.setAdapter(helperAdapter);
			helperGrid.setOnItemClickListener(new IconItemClickListener3(this));
			
			// The right title view gets its listener only on this branch, so with no codes to
			// show, none is attached here.
			rightTitleView.setOnClickListener(new SubmitSkillsClickListener(this));
		} else {
			// The message reads "no selectable skills for now". No grid gets an adapter in this
			// case.
			noticeText.setText("暂无可选技能");
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		// Drops the catalog reference before the base class finishes tearing down the activity.
		coachTypeData = null;
		super.onDestroy();
	}

	/**
	 * 设置标题
	 */
	@Override
	public void onResume() {
		// The title bar is set on every resume with "更多" ("more") as the title and "添加" ("add") as
		// the right-hand label, before the base onResume runs.
		this.setTitleBar(0, 0, "更多", 0, "添加");
		super.onResume();
	}

	/**
	 * 保存选择的icon
	 * 
	 * @param selectedList
	 */
	@SuppressLint("CommitPrefEdits")
	void saveIconIds(ArrayList<String> selectedList) {
		// Codes are appended without checking app.selectCoachTypeList for ones already present, so
		// a repeated code appears twice.
		app.selectCoachTypeList.addAll(selectedList);
		SharedPreferences iconInfo = this.getSharedPreferences("icon_info",
				Activity.MODE_PRIVATE);
		// Starts from the stored comma-separated string, or from "" when the key has never been
		// written.
		StringBuilder iconIds = new StringBuilder(iconInfo.getString(
				"icon_id_string", ""));
		// A comma goes before every code except when the builder is still empty. For example,
		// stored "100,305" plus ["201", "1203"] gives "100,305,201,1203", and stored "" plus
		// ["201"] gives "201".
		for (String cf : selectedList) {
			if ("".equals(iconIds.toString())) {
				iconIds.append(cf);
			} else {
				iconIds.append("," + cf);
			}
		}
		// commit() writes synchronously and returns only after the preference file has been
		// updated.
		SharedPreferences.Editor editor = iconInfo.edit();
		if ("".equals(iconIds.toString())) {
			editor.putString("icon_id_string",
					iconIds.deleteCharAt(iconIds.length() - 1).toString());
			editor.commit();
		} else {
			// A non-empty joined string replaces the stored value under icon_id_string as it
			// stands.
			editor.putString("icon_id_string", iconIds.toString());
			editor.commit();
		}
	}

}
