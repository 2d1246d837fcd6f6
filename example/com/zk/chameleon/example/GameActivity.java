/*
 * Hosts the game as an Android activity and relays its lifecycle callbacks, activity results, new
 * intents and permission answers to the static ZKChannelInterface, passing itself as the activity.
 * Each override calls super before it forwards, so Android's own handling of the event is finished
 * before the SDK sees it.
 */
package com.zk.chameleon.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zk.chameleon.channel.ZKChannelInterface;

/**
 * A game's activity: it forwards its lifecycle, results, new intents and permission results to
 * ZKChannelInterface, as the SDK asks of a game.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is handed on as received, which is null on a first start.
        ZKChannelInterface.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZKChannelInterface.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZKChannelInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZKChannelInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZKChannelInterface.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZKChannelInterface.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZKChannelInterface.onDestroy(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The SDK gets the bundle after super has written the activity's own state into it.
        ZKChannelInterface.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZKChannelInterface.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZKChannelInterface.onNewIntent(this, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An answer with request code 9527 finishes the pending ZKChannelPermission task, such as
        // init's, while other codes reach the channel's onRequestPermissionResult, as
        // PermissionTest checks.
        ZKChannelInterface.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
