/*
 * Serializable task center state: balances kept as Strings, sign-in streak and reward figures, a
 * sign-in cycle list, grouped task lists and the user's grade info. TasksBean splits tasks into
 * newbie, routine and upgrade lists of TasksItemBean. Each TasksItemBean derives a display group
 * from its taskId through getTaskType, a coin flag through isCoin and a sort rank from its
 * taskState through sortState, so a list can be grouped and ordered without extra data. List
 * getters fall back to new empty lists, while getTasks and getUserGradeInfo can return null.
 */
package com.welritor.club.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskCenterBean implements Serializable {

	public String balance;
	public int continuousSignInDays;
	public int signInAmount;
	public List<SingInBean> signInCycle;
	public int signInExp;
	public TasksBean tasks;
	public String unavailableBalance;
	public UserGradeInfo userGradeInfo;

	/**
	 * One entry of the sign-in cycle, with an int state and an int time that are both 0 when
	 * unset.
	 */
	public static class SingInBean implements Serializable {
		public int state;
		public int time;

		public int getState() {
			return state;
		}

		public int getTime() {
			return time;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setTime(int time) {
			this.time = time;
		}
	}

	/**
	 * The three list getters return a new empty list, not stored, when a field is null, so adding
	 * to that list does not change this bean.
	 */
	public static class TasksBean implements Serializable {
		public List<TasksItemBean> newbieTasks;
		public List<TasksItemBean> routineTasks;
		public List<TasksItemBean> upgradeTasks;

		public List<TasksItemBean> getNewbieTasks() {
			return newbieTasks == null ? new ArrayList<TasksItemBean>() : newbieTasks;
		}

		public List<TasksItemBean> getRoutineTasks() {
			return routineTasks == null ? new ArrayList<TasksItemBean>() : routineTasks;
		}

		public List<TasksItemBean> getUpgradeTasks() {
			return upgradeTasks == null ? new ArrayList<TasksItemBean>() : upgradeTasks;
		}

		public void setNewbieTasks(List<TasksItemBean> newbieTasks) {
			this.newbieTasks = newbieTasks;
		}

		public void setRoutineTasks(List<TasksItemBean> routineTasks) {
			this.routineTasks = routineTasks;
		}

		public void setUpgradeTasks(List<TasksItemBean> upgradeTasks) {
			this.upgradeTasks = upgradeTasks;
		}
	}

	/**
	 * 任务类型 {@link TasksItemBean#getTaskType()}
	 */
	public static class TasksItemBean implements Serializable {
		public int taskId;
		public int taskProgress;
		public int taskState;

		/**
		 * Task ids that the type and coin checks recognise. Ids 1 and 11, and any id below 2 or
		 * above 20, match none of them.
		 */
		private static final int TASK_PRODUCT = 2;
		private static final int TASK_EXPERIENCE = 3;
		private static final int TASK_INTERACTION = 4;
		private static final int TASK_FRIENDS = 5;
		private static final int TASK_BIND_WECHAT = 6;
		private static final int TASK_SIGN = 7;
		private static final int TASK_APP = 8;
		private static final int TASK_WATCH_ARTICLE = 9;
		private static final int TASK_WATCH_PRODUCT = 10;
		private static final int TASK_CONTENT_COIN = 12;
		private static final int TASK_WATCH_ACTIVITY = 13;
		private static final int TASK_ACTIVITY_COIN = 14;
		private static final int TASK_JOIN = 15;
		private static final int TASK_SHARE_COIN = 16;
		private static final int TASK_WATCH_EXPERIENCE = 17;
		private static final int TASK_PRODUCT_REVIEW = 18;
		private static final int TASK_PRODUCT_COIN = 19;
		private static final int TASK_GENERATE_ORDER = 20;

		/**
		 * Group values returned by getTaskType. sortState compares taskState against the first two
		 * of them.
		 */
		private static final int TASK_CENTER_GIFT = 1;
		private static final int TASK_CENTER_FINISH = 2;
		private static final int TASK_CENTER_COIN = 3;

		public int getTaskId() {
			return taskId;
		}

		public int getTaskProgress() {
			return taskProgress;
		}

		public int getTaskState() {
			return taskState;
		}

		/**
		 * Returns 1 for ids 2, 12, 14, 15, 16, 18 and 19; 2 for ids 7, 8, 9, 10, 13, 17 and 20; 3
		 * for ids 3, 4, 5 and 6; and 0 for any other id. For example, taskId 19 gives 1, 9 gives
		 * 2, 6 gives 3 and 11 gives 0. The three id sets do not overlap, so the branch order does
		 * not change the result.
		 */
		public int getTaskType() {
			if (TASK_PRODUCT == taskId
					|| TASK_PRODUCT_COIN == taskId || TASK_PRODUCT_REVIEW == taskId
					|| TASK_CONTENT_COIN == taskId || TASK_ACTIVITY_COIN == taskId
					|| TASK_JOIN == taskId || TASK_SHARE_COIN == taskId) {
				return TASK_CENTER_GIFT;
			} else if (TASK_WATCH_ACTIVITY == taskId || TASK_WATCH_ARTICLE == taskId
					|| TASK_WATCH_PRODUCT == taskId || TASK_SIGN == taskId || TASK_APP == taskId
					|| TASK_WATCH_EXPERIENCE == taskId
					|| TASK_GENERATE_ORDER == taskId) {
				return TASK_CENTER_FINISH;
			} else if (TASK_BIND_WECHAT == taskId || TASK_INTERACTION == taskId
					|| TASK_FRIENDS == taskId || TASK_EXPERIENCE == taskId) {
				return TASK_CENTER_COIN;
			}
			return 0;
		}

		/**
		 * True for ids 7, 8, 9, 10, 12, 13, 14, 17, 19 and 20, and false otherwise. It is
		 * independent of getTaskType: every id in group 2 is included, ids 12, 14 and 19 from
		 * group 1 are too, and ids 3 to 6, which getTaskType puts in group 3, are not.
		 */
		public boolean isCoin() {
			return (TASK_SIGN == taskId
					|| TASK_APP == taskId)
					|| (TASK_WATCH_ARTICLE == taskId
					|| TASK_WATCH_PRODUCT == taskId || TASK_WATCH_EXPERIENCE == taskId
					|| TASK_CONTENT_COIN == taskId
					|| TASK_WATCH_ACTIVITY == taskId
					|| TASK_ACTIVITY_COIN == taskId
					|| TASK_PRODUCT_COIN == taskId || TASK_GENERATE_ORDER == taskId);

		}

		public void setTaskId(int taskId) {
			this.taskId = taskId;
		}

		public void setTaskProgress(int taskProgress) {
			this.taskProgress = taskProgress;
		}

		public void setTaskState(int taskState) {
			this.taskState = taskState;
		}

		/**
		 * Gives a rank for ordering by taskState: state 2 ranks 1, state 1 ranks 2, and any other
		 * state, 0 included, ranks 3. Sorting ascending therefore places state 2 tasks first. It
		 * reads taskState, not taskId, so it does not depend on getTaskType.
		 */
		public int sortState() {
			if (TASK_CENTER_FINISH == getTaskState()) {
				return 1;
			} else if (TASK_CENTER_GIFT == getTaskState()) {
				return 2;
			}
			return 3;
		}
	}

	/**
	 * Grade data for the user. The getters return fields as stored, so String values may be null.
	 */
	public static class UserGradeInfo implements Serializable {
		public int currentGradeExp;
		public int exp;
		public String gradeBG;
		public String gradeEnName;
		public String gradeIcon;
		public int gradeId;
		public String gradeName;
		public int nextGradeExp;

		public int getCurrentGradeExp() {
			return currentGradeExp;
		}

		public int getExp() {
			return exp;
		}

		public String getGradeBG() {
			return gradeBG;
		}

		public String getGradeEnName() {
			return gradeEnName;
		}

		public String getGradeIcon() {
			return gradeIcon;
		}

		public int getGradeId() {
			return gradeId;
		}

		public String getGradeName() {
			return gradeName;
		}

		public int getNextGradeExp() {
			return nextGradeExp;
		}

		public void setCurrentGradeExp(int currentGradeExp) {
			this.currentGradeExp = currentGradeExp;
		}

		public void setExp(int exp) {
			this.exp = exp;
		}

		public void setGradeBG(String gradeBG) {
			this.gradeBG = gradeBG;
		}

		public void setGradeEnName(String gradeEnName) {
			this.gradeEnName = gradeEnName;
		}

		public void setGradeIcon(String gradeIcon) {
			this.gradeIcon = gradeIcon;
		}

		public void setGradeId(int gradeId) {
			this.gradeId = gradeId;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		public void setNextGradeExp(int nextGradeExp) {
			this.nextGradeExp = nextGradeExp;
		}
	}

	public int getContinuousSignInDays() {
		return continuousSignInDays;
	}

	public int getSignInAmount() {
		return signInAmount;
	}

	public List<SingInBean> getSignInCycle() {
		return signInCycle == null ? new ArrayList<SingInBean>() : signInCycle;
	}

	public int getSignInExp() {
		return signInExp;
	}

	public TasksBean getTasks() {
		return tasks;
	}

	public UserGradeInfo getUserGradeInfo() {
		return userGradeInfo;
	}

	public void setContinuousSignInDays(int continuousSignInDays) {
		this.continuousSignInDays = continuousSignInDays;
	}

	public void setSignInAmount(int signInAmount) {
		this.signInAmount = signInAmount;
	}

	public void setSignInCycle(List<SingInBean> signInCycle) {
		this.signInCycle = signInCycle;
	}

	public void setSignInExp(int signInExp) {
		this.signInExp = signInExp;
	}

	public void setTasks(TasksBean tasks) {
		this.tasks = tasks;
	}

	public void setUserGradeInfo(UserGradeInfo userGradeInfo) {
		this.userGradeInfo = userGradeInfo;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getUnavailableBalance() {
		return unavailableBalance;
	}

	public void setUnavailableBalance(String unavailableBalance) {
		this.unavailableBalance = unavailableBalance;
	}
}
