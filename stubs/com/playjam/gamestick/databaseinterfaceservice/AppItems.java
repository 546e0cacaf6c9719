// Stand-in for the GameStick database service: items for sale or bought (the stand-in never
// returns any).
package com.playjam.gamestick.databaseinterfaceservice;

public class AppItems
{
}
