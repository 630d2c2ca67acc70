/*
 * Shows the signed-in user's groups in a list and lets them create, rename and delete groups
 * through server requests. On start the list is fetched into info, which the adapter reads for
 * every row. Creating and renaming both open CommonInputActivity with request code 2018, and
 * onActivityResult tells them apart by the "position" extra before calling createGroup or
 * changeGroupName. A successful create or rename reloads the list through checkMyGroup. A delete
 * calls the server from the row and, on success, removes the entry locally without a reload.
 */
package com.qw.linkent.purchase.activity.me.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.CommonInputActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.me.user.ChangeGroupNameGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyGroupGetter;
import com.qw.linkent.purchase.model.me.user.CreateGroupGetter;
import com.qw.linkent.purchase.model.me.user.DeleteGroupGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户分组
 */
public class UserSetGroupActivity extends StateBarActivity {
	/**
	 * Bound in setView; its event button opens the pop-up menu holding the create entry.
	 */
	CommonBackTitleEventActionBar actionBar;
	RecyclerView recycler;

	/**
	 * Rows shown by the adapter, one per entry and in order; replaced in place on each load and
	 * shrunk on delete.
	 */
	ArrayList<CheckMyGroupGetter.Group> info = new ArrayList<>();

	@Override
	public void onCreateRequest(Bundle savedInstanceState) {
		// Loads the list as the screen starts; a failed load closes the screen.
		checkMyGroup();
	}

	@Override
	public void setView() {
		actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
		actionBar.init(this);
		actionBar.setTitle("分组管理");
		actionBar.setOnCommonEvent(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(UserSetGroupActivity.this);
				ArrayList<CommonRecyclerPopWindow.PopItem> list = new ArrayList<>();
				// The only menu entry. Its launch carries no "position" extra, which is how
				// onActivityResult knows to create rather than rename.
				list.add(new CommonRecyclerPopWindow.PopItem("新建分组", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(UserSetGroupActivity.this, CommonInputActivity.class);
						intent.putExtra("title", "新建分组");
						startActivityForResult(intent, 2018);
					}
				}));
				window.init(findViewById(R.id.main_view), list);
			}
		});
		recycler = (RecyclerView) findViewById(R.id.recycler);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(new RecyclerView.Adapter() {
			@NonNull
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_user, parent, false);
				return new GroupHolder(view);
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
				GroupHolder groupHolder = (GroupHolder) holder;
				// The label counts from one, so the row at position 0 reads 分组1 and the row at
				// position 2 reads 分组3.
				groupHolder.name.setText("分组" + (position + 1));
				groupHolder.input.setText(info.get(position).name);
				groupHolder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(UserSetGroupActivity.this, CommonInputActivity.class);
						intent.putExtra("title", "修改分组名称");
						// The extra is named "position" but holds the group id, which
						// onActivityResult passes on to changeGroupName; its presence marks the
						// launch as a rename.
						intent.putExtra("position", info.get(position).id);
						startActivityForResult(intent, 2018);
					}
				});
				groupHolder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Read once at click time so that the success callback removes this exact
						// object from info by equality, not by index.
						final CheckMyGroupGetter.Group group = info.get(position);
						new DeleteGroupGetter().get(UserSetGroupActivity.this, new ParamList()
										.add("loginToken", getUserInfo().Read("loginToken"))
										.add("groupId", group.id)
								, new IModel<DeleteGroupGetter.Success>() {
									@Override
									public void suc(DeleteGroupGetter.Success success) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												info.remove(group);
												// Resolves to the enclosing adapter's method, since
												// the callback and the Runnable declare no method of
												// that name.
												notifyDataSetChanged();
											}
										});
									}

									@Override
									public void fai(int code, String message) {
										toast(message);
									}
								});
					}
				});
			}

			@Override
			public int getItemCount() {
				return info.size();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only results from the input screen with result code 200 are handled; any other result
		// leaves the list untouched.
		if (requestCode == 2018 && resultCode == 200) {
			String str = intent.getStringExtra("input");
			if (intent.hasExtra("position")) {
				// Empty input sends no request. For example, input "A" from a row launch renames
				// that group, while input "A" from the menu launch creates a group.
				if (!str.isEmpty()) {
					changeGroupName(str, intent.getStringExtra("position"));
				}
			} else {
				if (!str.isEmpty()) {
					createGroup(str);
				}
			}
			// Redraws with the current info at once; the refreshed data from the server arrives
			// later through checkMyGroup.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					recycler.getAdapter().notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * The server takes the group id under the "id" key; on success a toast is shown and the whole
	 * list is reloaded.
	 */
	private void changeGroupName(String name, String groupid) {
		new ChangeGroupNameGetter().get(this, new ParamList()
						.add("loginToken", getUserInfo().Read("loginToken"))
						.add("id", groupid)
						.add("name", name)
				, new IModel<ChangeGroupNameGetter.Success>() {
					@Override
					public void suc(ChangeGroupNameGetter.Success success) {
						toast("修改成功");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								checkMyGroup();
							}
						});
					}

					@Override
					public void fai(int code, String message) {
						toast(message);
					}
				});
	}

	/**
	 * Sends only the token and the name; the new group appears once checkMyGroup reloads the list.
	 */
	private void createGroup(String name) {
		new CreateGroupGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("name", name)
				, new IModel<CreateGroupGetter.Success>() {
					@Override
					public void suc(CreateGroupGetter.Success success) {
						toast("创建成功");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								checkMyGroup();
							}
						});
					}

					@Override
					public void fai(int code, String message) {
						toast(message);
					}
				});
	}

	private void checkMyGroup() {
		new CheckMyGroupGetter().get(this, new ParamList()
						.add("loginToken", getUserInfo().Read("loginToken")),
				new IArrayModel<CheckMyGroupGetter.Group>() {
					@Override
					public void suc(List<CheckMyGroupGetter.Group> models) {
						// Clear followed by addAll replaces the contents in place, so the adapter
						// keeps reading the same list object.
						info.clear();
						info.addAll(models);
						// The adapter is notified on the UI thread, whatever thread the callback
						// runs on.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								recycler.getAdapter().notifyDataSetChanged();
							}
						});
					}

					@Override
					public void fai(int code, String message) {
						toast(message);
						// Without the list the screen has nothing to show, so it closes after the
						// message.
						finish();
					}
				});
	}

	@Override
	public List<Model> saveModelInstace() {
		return null;
	}

	@Override
	public int setContentViewId() {
		// The layout has to contain the actionbar, main_view and recycler ids looked up in
		// setView.
		return R.layout.activity_user_set_group;
	}

	/**
	 * Holds the four views of one item_set_user row, looked up once per holder so binding only
	 * sets text and listeners.
	 */
	public class GroupHolder extends RecyclerView.ViewHolder {
		TextView name;
		TextView input;
		LinearLayout view;
		TextView delete;

		public GroupHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.name);
			input = itemView.findViewById(R.id.input);
			view = itemView.findViewById(R.id.view);
			delete = itemView.findViewById(R.id.delete);
		}
	}
}
