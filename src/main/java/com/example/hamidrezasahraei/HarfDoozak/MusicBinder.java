package com.example.hamidrezasahraei.HarfDoozak;

import android.os.Binder;

// Binder that holds a reference to the music service.
public class MusicBinder extends Binder
{
    final MusicService   service;

    public MusicBinder(MusicService service) {
        this.service = service;
    }

}
