package app.module.merge;

import app.home.model.HomeData;
import app.home.model.HomeDraft;
import app.json.JsonKey;
import app.sync.SyncState;
import app.sync.ManageModuleIntent;
import app.home.model2.Config;
import app.specs.Specifications;

import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.base.Objects;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import forecast.json.ForecastCurrentAccessor;
import forecast.json.ForecastGraphsSetter;

import room.Holder;

import app.accessors.ValueSetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Merges homes with their rooms and modules.
 *
 * Rooms and modules are matched by id. A matching item is merged key by key,
 * any other item is taken as it is.
 */
public final class ModuleMerger {

   /**
    * Merges the rooms and modules of the new home with the matching ones of the old home.
    *
    * @param oldModule Current home
    * @param newModule Updated home
    * @return The merged home
    */
   public static HomeData mergeModules(HomeData oldModule, HomeData newModule) {

      // Rooms Merging
      List<Holder> rooms = new LinkedList<>();
      Collection<Holder> oldRooms = oldModule.getRooms();
      ImmutableList<Holder> newRooms = newModule.getRooms();
      // A home without rooms counts as having none, so every new room is taken as it is.
      if (oldRooms == null) {
         oldRooms = ImmutableList.of();
      }

      // The new home's rooms drive the result. Old rooms without a match are dropped.
      if (newRooms != null) {
         for (Holder newRoom : newRooms) {
            Holder matchingHome = null;

            for (Holder oldRoom : oldRooms) {

               // Linear search: n new rooms against m old rooms cost up to n*m comparisons. New
               // room ids must not be null.
               if (newRoom.getId().equals(oldRoom.getId())) {
                  matchingHome = oldRoom;
                  break;
               }
            }

            if (matchingHome != null) {
               Holder.Builder newRoomBuilder = newRoom.toBuilder();
               Config newJsonValues = newRoom.getValues();
               Config oldJsonValues = matchingHome.getValues();
               // The update's keys overwrite the old values and old-only keys stay. Local data
               // always comes from the old room.
               newRoomBuilder.config = unionValues(oldJsonValues, newJsonValues);
               newRoomBuilder.setLocalData(matchingHome.getLocalData());
               rooms.add(newRoomBuilder.build());

            } else {
               rooms.add(newRoom);
            }
         }
      }

      // Sub-Modules Merging
      List<SyncState> modules = new LinkedList<>();
      Collection<SyncState> oldModules = oldModule.getModules();
      ImmutableList<SyncState> newModules = newModule.getModules();
      if (oldModules == null) {
         oldModules = ImmutableList.of();
      }

      if (newModules != null) {
         // The modules returned by ModuleMerger2.mergeModules are matched, not the raw list.
         for (SyncState newModule1 : ModuleMerger2.mergeModules(newModules)) {

            SyncState matchingModule = null;

            for (SyncState oldModule1 : oldModules) {
               // Matching here uses deviceId only. mergeModuleWithErrors also requires equal
               // titles.
               if (newModule1.deviceId().equals(oldModule1.deviceId())) {
                  matchingModule = oldModule1;
                  break;
               }
            }

            if (matchingModule != null) {
               modules.add(mergeDevice(matchingModule, newModule1));

            } else {
               modules.add(newModule1);
            }
         }
      }

      HomeDraft.HomeDraftBuilder result = newModule.toBuilder();
      // Empty lists are stored as null, not as empty lists, so readers of rooms and modules must
      // handle null.
      result.rooms = rooms.isEmpty() ? null : ImmutableList.copyOf(rooms);
      result.modules = modules.isEmpty() ? null : ImmutableList.copyOf(modules);
      // Both homes must have updatedAt, because unionValues dereferences both arguments.
      result.config = unionValues(oldModule.getUpdatedAt(), newModule.getUpdatedAt());
      // Members and creation date come from the old home. All other fields come from the new
      // home's builder.
      result.members = oldModule.getMembers();
      result.setCreatedAt(oldModule.getCreatedAt());
      return result.build();
   }

   /**
    * Merges a home with its update and applies the given errors on its modules.
    *
    * @param lastModule Home to merge into.
    * @param module Updated home, may be null.
    * @param platformErrors Errors to set on the modules with the same id
    * @param devicesErrors Errors to add to the status errors of the modules with the same id
    * @return The merged home
    */
   public static HomeData mergeModuleWithErrors(
           HomeData lastModule, HomeData module, List<StatusError> platformErrors,
           ArrayList<StatusError> devicesErrors) {

      // Maps the given errors to their ids.
      HashMap<String, List<StatusError>> platformErrrsMap =
              groupErrorsByKey(platformErrors);
      HashMap<String, List<StatusError>> devicesErrrsMap =
              groupErrorsByKey(devicesErrors);

      // With no update, only the errors are applied to the last home's modules.
      if (module == null) {
         return applyErrors(lastModule, platformErrrsMap, devicesErrrsMap);
      }

      // Rooms Merging
      List<Holder> rooms = new LinkedList<>();
      Collection<Holder> moduleRooms = module.getRooms();
      ImmutableList<Holder> lastRooms = lastModule.getRooms();
      if (moduleRooms == null) {
         moduleRooms = ImmutableList.of();
      }

      // The last home's rooms drive the result here: rooms only in the update are dropped and no
      // last room is removed.
      if (lastRooms != null) {
         for (Holder oldRoom : lastRooms) {

            Holder matchingHome = null;

            for (Holder newRoom : moduleRooms) {
               if (oldRoom.getId().equals(newRoom.getId())) {
                  matchingHome = newRoom;
                  break;
               }
            }

            if (matchingHome != null) {
               // The builder starts from the last room, so its other fields are kept. Values still
               // take the update's keys.
               Holder.Builder newRoomBuilder = oldRoom.toBuilder();
               Config oldJson = oldRoom.getValues();
               Config newJson = matchingHome.getValues();
               newRoomBuilder.config = unionValues(oldJson, newJson);
               rooms.add(newRoomBuilder.build());

            } else {
               rooms.add(oldRoom);
            }
         }
      }

      // Sub-Modules Merging
      List<SyncState> SyncStates = new LinkedList<>();
      ImmutableList<SyncState> moduleModules = module.getModules();
      ImmutableList<SyncState> currentModules = lastModule.getModules();

      // A missing module list becomes empty, so every current device gets no match.
      Collection<SyncState> devices = moduleModules == null
              ? ImmutableList.<SyncState>of() : ModuleMerger2.mergeModules(moduleModules);

      if (currentModules != null) {
         for (SyncState currentDevice : currentModules) {

            SyncState matchingDevice = null;

            for (SyncState device : devices) {
               // A match needs the same deviceId and the same title. Objects.equal treats two null
               // titles as equal.
               if (currentDevice.deviceId().equals(device.deviceId())
                       && Objects.equal(device.title(), currentDevice.title())) {

                  matchingDevice = device;
                  break;
               }
            }

            // Every current device is kept. A null error list clears its errors, while a null
            // device error list leaves its status errors unchanged.
            SyncStates.add(
                    applyDeviceErrors(currentDevice, matchingDevice,
                            platformErrrsMap.get(currentDevice.deviceId()),
                            devicesErrrsMap.get(currentDevice.deviceId())));
         }
      }

      // Unlike mergeModules, members and createdAt are not copied over. All other fields stay from
      // the last home.
      HomeDraft.HomeDraftBuilder result = lastModule.toBuilder();
      result.rooms = rooms.isEmpty() ? null : ImmutableList.copyOf(rooms);
      result.modules = SyncStates.isEmpty() ? null : ImmutableList.copyOf(SyncStates);
      result.config = unionValues(lastModule.getUpdatedAt(), module.getUpdatedAt());
      return result.build();
   }

   /**
    * Child modules start from the update's builder. endDate is merged key by key. Start date,
    * location, errors and status errors come from the original.
    */
   public static SyncState mergeDevice(SyncState original, SyncState update) {

      SyncState.SyncStateBuilder result = ModuleMerger2.mergeChildModules(
              update.progress(),
              original,
              update,
              new ValueSetter(3));

      Config updateEndDate = update.endDate();
      Config originalEndDate = original.endDate();
      // Original end date keys absent from the update are kept.
      Config mergedJson = unionValues(originalEndDate, updateEndDate);
      result.setEndDate(mergedJson);
      ManageModuleIntent.ManageModuleIntentBuilder dataBuilder = result.setStartDate(original.startDate());
      dataBuilder.location = original.location();
      dataBuilder.setErrors(original.errors());
      dataBuilder.setStatusErrors(original.statusErrors());

      return dataBuilder.build();
   }

   /**
    * Merges two SyncStates and replaces their errors with the given ones.
    */
   public static SyncState mergeDeviceWithErrors(
           SyncState original,
           SyncState update,
           List<StatusError> errors) {

      // Null errors clear the error list rather than keep the original's.
      ImmutableList<StatusError> errorList = errors != null
              ? ImmutableList.copyOf(errors) : ImmutableList.<StatusError>of();

      // Child modules start from the original's builder. Start date keys from the update overwrite
      // the original's.
      ManageModuleIntent.ManageModuleIntentBuilder result = ModuleMerger2.mergeChildModules(
              original.progress(),
              original,
              update,
              new ForecastGraphsSetter(2))
              .setStartDate(mergeValues(original.startDate(), update.startDate()));
      result.setErrors(errorList);

      Specifications originalLocation = original.location();
      Specifications updateLocation = update.location();
      // If both locations exist, they are merged with the update winning. If only one exists, it
      // is copied. If neither exists, the location stays null.
      if (originalLocation != null && updateLocation != null) {
         result.location = new Specifications(
                 mergeValues(originalLocation.getConfig(), updateLocation.getConfig()));
      } else if (originalLocation == null && updateLocation != null) {
         result.location = new Specifications(updateLocation.getConfig());
      } else if (originalLocation != null) {
         result.location = new Specifications(originalLocation.getConfig());
      } else {
         result.location = null;
      }

      return result.build();
   }

   /**
    * Groups the given errors by their id. Errors without id are skipped.
    */
   public static HashMap<String, List<StatusError>> groupErrorsByKey(
           List<StatusError> errors) {

      HashMap<String, List<StatusError>> errorMap = new HashMap<>();

      // Null input gives an empty map, never null.
      if (errors != null) {

         for (StatusError e : errors) {

            // Errors without an id can't be matched to a module, so they are skipped.
            if (e.getId() != null) {

               // Input order is kept per id. For example, ids A, B, A give {A: [first, third], B:
               // [second]}.
               if (errorMap.get(e.getId()) == null) {
                  errorMap.put(e.getId(), new ArrayList<StatusError>());
               }

               errorMap.get(e.getId()).add(e);
            }
         }
      }

      return errorMap;
   }

   /**
    * Apply the errors on the modules of the given home.
    *
    * @param module Home whose modules get the errors.
    * @param platformErrors Errors by module id, set on the modules.
    * @param devicesErrors Errors by module id, added to the status errors of the modules.
    * @return The given home with the errors applied
    */
   public static HomeData applyErrors(
           HomeData module,
           HashMap<String, List<StatusError>> platformErrors,
           HashMap<String, List<StatusError>> devicesErrors) {

      List<SyncState> SyncStates = module.getModules();

      List<SyncState> devices = new ArrayList<>();

      if (SyncStates != null) {

         for (SyncState device : SyncStates) {

            List<StatusError> platformErrs = platformErrors.get(device.deviceId());
            List<StatusError> devicesErrs = devicesErrors.get(device.deviceId());

            // A module without entries gets its error list cleared, while its status errors stay
            // as they are.
            platformErrs = platformErrs == null ? new ArrayList<StatusError>() : platformErrs;
            devicesErrs = devicesErrs == null ? new ArrayList<StatusError>() : devicesErrs;

            // The device is passed as both old and new, so it is merged with itself.
            SyncState resultDevice = applyDeviceErrors(
                    device, device, platformErrs, devicesErrs);

            devices.add(resultDevice);
         }
      }

      HomeDraft.HomeDraftBuilder result = module.toBuilder();
      result.modules = devices.isEmpty() ? null : ImmutableList.copyOf(devices);

      return result.build();
   }

   /**
    * Merge two SyncStates and apply the given errors.
    *
    * @param oldDevice the device to edit
    * @param newDevice the device to merge with, may be null
    * @param platformErrors errors to set, none if null
    * @param deviceErrors errors to add to the status errors, ignored if null
    * @return a new SyncState that is the merge of the two given
    */
   public static SyncState applyDeviceErrors(
           SyncState oldDevice,
           SyncState newDevice,
           List<StatusError> platformErrors,
           List<StatusError> deviceErrors) {

      // Errors are set on the old device's builder before the child modules are merged.
      ManageModuleIntent.ManageModuleIntentBuilder deviceBuilder = oldDevice.progress();

      if (deviceErrors != null) {

         // A set, so an error equal to one already present is not added twice. Old status errors
         // come first.
         ImmutableSet.Builder<StatusError> builder = ImmutableSet.builder();

         builder.addAll(oldDevice.statusErrors());
         builder.addAll(deviceErrors);

         deviceBuilder.setStatusErrors(builder.build());
      }

      // Platform errors replace the error list. Null clears it.
      if (platformErrors != null) {
         deviceBuilder.setErrors(ImmutableList.copyOf(platformErrors));
      } else {
         deviceBuilder.setErrors(ImmutableList.<StatusError>of());
      }

      SyncState.SyncStateBuilder mergedBuilder = ModuleMerger2.mergeChildModules(
              deviceBuilder,
              oldDevice,
              newDevice,
              new ForecastCurrentAccessor(2));

      // Without newDevice, the end date stays as on oldDevice.
      if (newDevice != null) {
         mergedBuilder.setEndDate(
                 unionValues(
                         oldDevice.endDate(),
                         newDevice.endDate()));
      }

      return mergedBuilder.build();
   }

   /**
    * Merge two JsonObjects.
    *
    * @param oldJson the first json
    * @param newJson the json to merge with the first one
    * @return A new Config merged from the two given
    */
   public static Config unionValues(Config oldJson, Config newJson) {

      // Neither argument may be null. The result starts as a copy of oldJson.
      Config.Builder json = oldJson.toBuilder();
      // The filter keeps no old key, so only the new keys are written and old-only keys survive
      // from the builder. For example, old {a:1, b:2} and new {b:3, c:4} give {a:1, b:3, c:4}.
      Set<JsonKey> matcherKeys = new ImmutableSet.Builder<JsonKey>().addAll(newJson.map.keySet()).addAll(Collections2.filter(
              oldJson.map.keySet(), new AlwaysFalsePredicate())).build();

      for (JsonKey k : matcherKeys) {
         json.put(k, newJson.get(k));
      }

      return json.build();
   }

   /**
    * Copies all the values of newJson over the values of oldJson.
    *
    * @param oldJson Current map to process
    * @param newJson Next map to process
    * @return The new map
    */
   public static Config mergeValues(Config oldJson, Config newJson) {

      Config.Builder json = oldJson.toBuilder();

      // Only keys from newJson are written, so keys present only in oldJson remain.
      for (JsonKey k : newJson.map.keySet()) {
         json.put(k, newJson.get(k));
      }
      return json.build();
   }

   /**
    * Replaces the home with the same id as the new home by its merge with the new home.
    *
    * @param oldModules previous homes in the app
    * @param newModule updated home
    * @param cloudErrors errors to set on the modules of the merged home
    * @return a new list of homes that has been updated with the changes
    */
   public static ImmutableList<HomeData> replaceModule(
           ImmutableList<HomeData> oldModules, HomeData newModule,
           ImmutableList<StatusError> cloudErrors) {

      List<HomeData> newModules = new LinkedList<>();

      // The order of homes is kept. Every home whose id equals the new home's id is merged, and
      // the others are kept unchanged.
      for (HomeData oldModule : oldModules) {

         if (oldModule.getHomeId().equals(newModule.getHomeId())) {

            // No device errors are passed, so status errors stay as they are. Cloud errors replace
            // the error lists of the merged home's modules.
            HomeData finalModule = mergeModuleWithErrors(
                    oldModule, newModule, cloudErrors, null);

            newModules.add(finalModule);

         } else {
            newModules.add(oldModule);
         }
      }

      return ImmutableList.copyOf(newModules);
   }
}
