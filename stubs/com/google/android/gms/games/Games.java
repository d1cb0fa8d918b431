// Stands in for Play Games' Games class: its Leaderboards take submitted scores and give the Intent that shows a board.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
    public static class Leaderboards {
        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("Leaderboards", "submitScore " + leaderboardId + " " + score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
        }
    }
}
