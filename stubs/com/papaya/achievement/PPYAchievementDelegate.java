// Stand-in for the Papaya social SDK: achievement answers (the stand-in only calls onListFailed).
package com.papaya.achievement;

import android.graphics.Bitmap;

import java.util.List;

public interface PPYAchievementDelegate
{
	void onUnlockSuccess(Boolean _newUnlock);

	void onLoadSuccess(PPYAchievement _achievement);

	void onListSuccess(List<PPYAchievement> _list);

	void onListFailed();

	void onDownloadIconSuccess(Bitmap _icon);
}
