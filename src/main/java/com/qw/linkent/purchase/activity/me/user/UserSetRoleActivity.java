/*
 * Lists the signed-in user's roles and lets them create, rename and delete roles through server
 * requests. On start checkMyRole fills info, which drives every row of the adapter. Creating and
 * renaming share CommonInputActivity and request code 2018, and onActivityResult uses the
 * "position" extra to choose between changeRoleName and createRole. Both of those reload the list
 * on success. A delete goes to the server from the row and, on success, drops the role from info
 * locally.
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
import com.qw.linkent.purchase.model.me.user.ChangeRoleNameGetter;
import com.qw.linkent.purchase.model.me.user.CheckMyRoleGetter;
import com.qw.linkent.purchase.model.me.user.CreateRoleGetter;
import com.qw.linkent.purchase.model.me.user.DeleteRoleGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工角色设置
 */
public class UserSetRoleActivity extends StateBarActivity {
	CommonBackTitleEventActionBar actionBar;
	RecyclerView recycler;

	/**
	 * Data behind the adapter, one row per role; refilled in place by checkMyRole and reduced by
	 * deletes.
	 */
	ArrayList<CheckMyRoleGetter.Role> info = new ArrayList<>();

	@Override
	public void onCreateRequest(Bundle savedInstanceState) {
		// Fetches the roles as the screen starts; if the fetch fails the screen finishes.
		checkMyRole();
	}

	@Override
	public void setView() {
		actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
		actionBar.init(this);
		actionBar.setTitle("角色管理");
		actionBar.setOnCommonEvent(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(UserSetRoleActivity.this);
				ArrayList<CommonRecyclerPopWindow.PopItem> list = new ArrayList<>();
				// Launched without a "position" extra, so the result is handled as a new role.
				list.add(new CommonRecyclerPopWindow.PopItem("新建角色", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(UserSetRoleActivity.this, CommonInputActivity.class);
						intent.putExtra("title", "新建角色");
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
				// Reuses the item_set_user row layout and its holder class.
				return new GroupHolder(view);
			}

			@Override
			public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
				GroupHolder groupHolder = (GroupHolder) holder;
				// Labels count from one: position 0 shows 角色1.
				groupHolder.name.setText("角色" + (position + 1));
				groupHolder.input.setText(info.get(position).name);
				groupHolder.view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(UserSetRoleActivity.this, CommonInputActivity.class);
						intent.putExtra("title", "修改角色名称");
						// Carries the role id under the "position" key; onActivityResult forwards
						// it as the roleId of changeRoleName.
						intent.putExtra("position", info.get(position).id);
						startActivityForResult(intent, 2018);
					}
				});
				groupHolder.delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Captured before the request so the success callback removes this same
						// object from info, whatever its index is by then.
						final CheckMyRoleGetter.Role role = info.get(position);
						new DeleteRoleGetter().get(UserSetRoleActivity.this, new ParamList()
										.add("loginToken", getUserInfo().Read("loginToken"))
										.add("roleId", role.id)
								, new IModel<DeleteRoleGetter.Success>() {
									@Override
									public void suc(DeleteRoleGetter.Success success) {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												info.remove(role);
												// Calls the enclosing adapter's method; the
												// surrounding anonymous classes have none of their
												// own.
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
		// Handles only request code 2018 with result code 200; anything else is ignored.
		if (requestCode == 2018 && resultCode == 200) {
			String str = intent.getStringExtra("input");
			if (intent.hasExtra("position")) {
				// Blank input is dropped without a request. Example: input "A" with the id extra
				// renames that role; input "A" without it creates a role.
				if (!str.isEmpty()) {
					changeRoleName(str, intent.getStringExtra("position"));
				}
			} else {
				if (!str.isEmpty()) {
					createRole(str);
				}
			}
			// Redraws immediately from the current info; server changes show up only after
			// checkMyRole completes.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					recycler.getAdapter().notifyDataSetChanged();
				}
			});
		}
	}

	private void checkMyRole() {
		new CheckMyRoleGetter().get(this, new ParamList()
						.add("loginToken", getUserInfo().Read("loginToken")),
				new IArrayModel<CheckMyRoleGetter.Role>() {
					@Override
					public void suc(List<CheckMyRoleGetter.Role> models) {
						// The same list object is cleared and refilled, so the adapter needs no
						// new data source.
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
						// A failed load leaves nothing to manage, so the screen closes after the
						// message.
						finish();
					}
				});
	}

	private void createRole(String name) {
		// Only the token and the name are sent; the new role shows up after the reload.
		new CreateRoleGetter().get(UserSetRoleActivity.this, new ParamList()
						.add("loginToken", getUserInfo().Read("loginToken"))
						.add("name", name)
				, new IModel<CreateRoleGetter.Success>() {
					@Override
					public void suc(CreateRoleGetter.Success success) {
						toast("添加成功");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								checkMyRole();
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
	 * Sends the new name and the role id. On success the whole list is reloaded.
	 */
	private void changeRoleName(String name, String roleId) {
		new ChangeRoleNameGetter().get(UserSetRoleActivity.this, new ParamList()
						.add("loginToken", getUserInfo().Read("loginToken"))
						.add("name", name)
						.add("id", roleId)
				, new IModel<ChangeRoleNameGetter.Success>() {
					@Override
					public void suc(ChangeRoleNameGetter.Success success) {
						toast("修改成功");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								checkMyRole();
							}
						});
					}

					@Override
					public void fai(int code, String message) {
						toast(message);
					}
				});
	}

	@Override
	public List<Model> saveModelInstace() {
		return null;
	}

	@Override
	public int setContentViewId() {
		// The layout has to supply the actionbar, main_view and recycler ids used in setView.
		return R.layout.activity_user_set_role;
	}

	/**
	 * Caches the four views of one row so that binding only sets text and listeners; unlike the
	 * name, it holds roles here.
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
