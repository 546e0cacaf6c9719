// Stand-in for the GameStick database service: leaderboard rows (the stand-in never returns any).
package com.playjam.gamestick.databaseinterfaceservice;

public class LeaderboardData
{
}
