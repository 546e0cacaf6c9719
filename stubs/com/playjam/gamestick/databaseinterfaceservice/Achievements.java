// Stand-in for the GameStick database service: the achievements list (the stand-in never
// returns one).
package com.playjam.gamestick.databaseinterfaceservice;

public class Achievements
{
}
